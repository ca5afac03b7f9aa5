/*
 * Shows the user profile returned by the shared ProfilePresenter singleton (surname, name,
 * patronymic, phone), three notification switches and an avatar. onCreateView binds the views,
 * registers the fragment with the presenter, reads the profile once and fills the form; onResume
 * rebuilds the action bar and reloads the avatar. Switch changes are written straight back to the
 * presenter. Avatar and menu taps become events posted on the BusProvider bus rather than being
 * handled here. The avatar is tried from Picasso's disk cache first, then from the network,
 * falling back to a bundled placeholder image.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ru.beldador.otk.R;
import ru.beldador.otk.data.network.res.UserProfileRes;
import ru.beldador.otk.mvp.profile.IProfilePresenter;
import ru.beldador.otk.mvp.profile.IProfileView;
import ru.beldador.otk.mvp.profile.ProfilePresenter;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

import static android.content.ContentValues.TAG;

public class ProfileFragment extends Fragment implements IProfileView, View.OnClickListener,  CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.user_fam_et)
    EditText mFamEt;
    @BindView(R.id.user_name_et)
    EditText mNamEt;
    @BindView(R.id.user_otch_et)
    EditText mOtchEt;
    @BindView(R.id.user_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.user_avatar)
    ImageView mAvatar;
    @BindView(R.id.notifications_switch)
    SwitchCompat mNotifSwitch;
    @BindView(R.id.sound_switch)
    SwitchCompat mNotifSound;
    @BindView(R.id.vibro_switch)
    SwitchCompat mNotifVibro;

    /**
     * Set in onAttach and used to inflate the action bar and to call Picasso; it stays null until
     * the fragment is attached.
     */
    private Context mContext;

    /**
     * Snapshot read from the presenter in onCreateView; when it is null the four form fields are
     * set to empty text.
     */
    private UserProfileRes mProfile;

    //region ==================== Life cycle ================

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mContext=activity;
    }

    /**
     * Obtained when the fragment is constructed, so every instance of this fragment shares one
     * presenter and its stored state.
     */
    ProfilePresenter mPresenter = ProfilePresenter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_profile,container,false);
        ButterKnife.bind(this,view);
        // Registers this fragment as the presenter's current view before any profile or switch
        // state is read.
        mPresenter.takeView(this);
        mProfile = mPresenter.getProfile();

        // The listeners are attached before initView, so the setChecked calls there fire
        // onCheckedChanged and write the presenter's own values back to it.
        mNotifSwitch.setOnCheckedChangeListener(this);
        mNotifSound.setOnCheckedChangeListener(this);
        mNotifVibro.setOnCheckedChangeListener(this);

        mAvatar.setOnClickListener(this);

        initView();
        return view;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the bar and the avatar are rebuilt each time the fragment comes
        // back to the foreground.
        initActionBar();
        reLoadAvatar();
    }



    @Override
    public IProfilePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initActionBar() {
        // The bar is inflated with no parent and handed over by posting EventSetActionBar; the
        // fragment itself never attaches it to any layout.
        View action_bar_view=LayoutInflater.from(mContext).inflate(R.layout.main_actionbar,null);
        TextView actionbar_title=action_bar_view.findViewById(R.id.actionbar_title);
        actionbar_title.setText("Профиль");
        ImageView imageView_menu = action_bar_view.findViewById(R.id.actionbar_menu);
        imageView_menu.setVisibility(View.VISIBLE);
        imageView_menu.setImageResource(R.drawable.ic_dehaze_black_24dp);
        imageView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu2());
            }
        });
        ImageView imageView_settings = action_bar_view.findViewById(R.id.actionbar_settings);
        // The settings and back icons are hidden, leaving only the title and the menu button that
        // posts EventOpenMenu2.
        imageView_settings.setVisibility(View.GONE);
        imageView_settings.setImageResource(R.drawable.ic_more_vert_white_24dp);
        action_bar_view.findViewById(R.id.actionbar_back).setVisibility(View.GONE);

        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(action_bar_view));
    }

    @Override
    public void showMessage(String message) {

    }
    //endregion

    //region ==================== Functions ================
    private void initView(){
        // Only the text fields depend on the profile; the switches below are filled from the
        // presenter in both branches.
        if (mProfile!=null) {
            mFamEt.setText(mProfile.surname);
            mNamEt.setText(mProfile.name);
            mOtchEt.setText(mProfile.patronymic);
            mPhoneEt.setText(mProfile.phoneNumber);
        } else{
            mFamEt.setText("");
            mNamEt.setText("");
            mOtchEt.setText("");
            mPhoneEt.setText("");
        }

        mNotifSwitch.setChecked(mPresenter.getNotifBoolean());
        mNotifSound.setChecked(mPresenter.getNotifSoundBoolean());
        mNotifVibro.setChecked(mPresenter.getNotifVibroBoolean());

        reLoadAvatar();
    }

    private void reLoadAvatar() {
        try {
            // Drops Picasso's in-memory copy for this URL, so the OFFLINE request below reads the
            // disk cache rather than a bitmap kept in memory.
            Picasso.with(mContext).invalidate(avatarUrl());

            Picasso.with(mContext)
                    .load(avatarUrl())
                    .placeholder(getResources().getDrawable(R.drawable.user_photo))
                    .error(getResources().getDrawable(R.drawable.user_photo))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(200,0)
                    .into(mAvatar, new Callback() {
                        @Override
                        public void onSuccess() {
                            //Все получилось получаем кэш
                            Log.d(TAG, "Load photo from cache");
                        }

                        @Override
                        public void onError() {
                            //Не получилось из кэша - загружаем по сети без политики кэширования OFFLINE
                            ProfilePresenter.getInstance().getPicassoCache().getPicassoInstance();
                            Picasso.with(mContext)
                                    .load(avatarUrl())
                                    .placeholder(mContext.getResources().getDrawable(R.drawable.user_photo))
                                    .resize(200,0)
                                    .into(mAvatar);
                        }
                    });
        } catch (Exception ex) {
            ProfilePresenter.getInstance().getPicassoCache().getPicassoInstance();
            Picasso.with(mContext)
                    .load(R.drawable.user_photo)
                    .placeholder(mContext.getResources().getDrawable(R.drawable.user_photo))
                    .resize(200,0)
                    .into(mAvatar);
        }
    }

    /**
     * The address of the resident's avatar; a null mProfile throws here.
     */
    private String avatarUrl() {
        return AppConfig.Companion.getPHOTO_URL()+"GetAvatar?applicationUserId="+mProfile.applicationUserId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by view id: each switch maps to its own presenter setter, and any other id is
        // ignored.
        switch (buttonView.getId()) {
            case R.id.notifications_switch: {
                mPresenter.setNotifBoolean(isChecked);
                break;
            }
            case R.id.sound_switch: {
                mPresenter.setNotifSoundBoolean(isChecked);
                break;
            }
            case R.id.vibro_switch: {
                mPresenter.setNotifVibroBoolean(isChecked);
                break;
            }
            default:break;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the avatar full screen by posting its URL; loading the image is left to whoever
        // receives the event.
        if (v.getId() == R.id.user_avatar) {
            BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenFullImage(avatarUrl()));
        }
    }
    //endregion
}
