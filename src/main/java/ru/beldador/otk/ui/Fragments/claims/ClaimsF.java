/*
 * Shows a list of claims that a shared presenter loads into an adapter, which starts empty, and
 * lets the user filter that list by status from a popup menu. Navigation to a claim's detail, to
 * the new-claim screen and to the side menu is done by posting events on the app's event bus
 * rather than by calling other screens directly. The bottom work panel hides while the list
 * scrolls down and reappears on scroll up. The action bar view is rebuilt on every resume and
 * handed to the bus for the host to install.
 */
package ru.beldador.otk.ui.Fragments.claims;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.mvp.zaiav.IZaiavPresenter;
import ru.beldador.otk.mvp.zaiav.IZaiavView;
import ru.beldador.otk.mvp.zaiav.ZaiavPresenter;
import ru.beldador.otk.ui.adapters.AdapterZaiav;
import ru.beldador.otk.utils.BusProvider;

/**
 * Фрагмент, который содержит список заявок.
 */
public class ClaimsF extends Fragment implements IZaiavView, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Filled by ButterKnife in onCreateView; these fields stay non-private so the generated
     * binding class can assign them.
     */
    @BindView(R.id.fragment_call_manager)
    Button mBtnCall;
    @BindView(R.id.fragment_new_claim)
    Button mNewClaim;
    @BindView(R.id.fragment_work_panel)
    LinearLayout mWorkPanel;

    /**
     * One presenter instance is shared; each new view of this fragment re-attaches itself to it
     * through takeView.
     */
    ZaiavPresenter mPresenter = ZaiavPresenter.getInstance();
    private FullDataManager mFullDataManager;
    /**
     * Set in onAttach and used for the adapter, toasts, popups and permission checks;
     * getPermissions casts it back to Activity.
     */
    private Context mContext;
    private AdapterZaiav mAdapter;
    /**
     * Index of the top visible row from the previous scroll callback, starting at 0; compared
     * against the new top row to tell scroll direction.
     */
    private int mPreviousVisibleItem;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_claims, container, false);
        ButterKnife.bind(this, view);

        // The adapter starts with no rows; getZaiav below is what fills it.
        mAdapter = new AdapterZaiav(mContext, new ArrayList<>());
        mFullDataManager = FullDataManager.getInstance();
        // The fragment is attached as the presenter's view before the first load request is made.
        mPresenter.takeView(this);
        ListView mListView = view.findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mWorkPanel.setVisibility(View.VISIBLE);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: previous top row 3 and new top row 5 hides the panel; new top row 2
                // shows it; an equal value leaves the panel as it is.
                if (firstVisibleItem > mPreviousVisibleItem) {
                    // listview is scrolling down
                    mWorkPanel.setVisibility(View.GONE);
                } else if (firstVisibleItem < mPreviousVisibleItem) {
                    // listview is scrolling up
                    mWorkPanel.setVisibility(View.VISIBLE);
                }
                // change current top-most item to previous top-most item
                mPreviousVisibleItem = firstVisibleItem;
            }
        });

        // An empty filter string loads all claims, the same request the "all" popup item makes.
        mPresenter.getZaiav(mAdapter, "");
        mNewClaim.setOnClickListener(this);
        mBtnCall.setOnClickListener(this);

        // Runs every time the view is created, so the check repeats after each return to this
        // screen.
        getPermissions();
        return view;
    }

    /**
     * Запрос разрешений.
     */
    public void getPermissions() {
        int permissionCheckSms = ActivityCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_SMS);
        int permissionCheckNumber = ActivityCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_PHONE_NUMBERS);
        int permissionCheckState = ActivityCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_PHONE_STATE);
        // If any of the three permissions is missing, only READ_PHONE_STATE is requested, with
        // request code 2.
        if ((permissionCheckSms != PackageManager.PERMISSION_GRANTED)
                || (permissionCheckNumber != PackageManager.PERMISSION_GRANTED)
                || (permissionCheckState != PackageManager.PERMISSION_GRANTED)) {
            // The cast needs mContext to be an Activity, which onAttach provides.
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so the shared action bar shows this screen's title and buttons
        // again after returning from another screen.
        initActionBar();
    }

    @Override
    public IZaiavPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Инициализация Views в ActionBar.
     */
    @Override
    public void initActionBar() {
        // Inflated without a parent because the view is handed over through the bus instead of
        // being attached here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_actionbar, null);
        TextView title = view.findViewById(R.id.actionbar_title);
        title.setText("Заявки");
        ImageView menu = view.findViewById(R.id.actionbar_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setImageResource(R.drawable.ic_dehaze_black_24dp);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu2());
            }
        });
        ImageView settings = view.findViewById(R.id.actionbar_settings);
        settings.setVisibility(View.VISIBLE);
        settings.setImageResource(R.drawable.ic_more_vert_white_24dp);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        // Whichever bus subscriber handles EventSetActionBar installs this view.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(view));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Действием при нажатии на ячейку списка заявок является открытие дочерней заявки.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sends the adapter item at the tapped position, so the adapter's current contents,
            // which depend on the active filter, decide which claim opens.
            BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenClaimsChild(mAdapter.getItem(position)));
    }

    /**
     * Действием при нажатии на кнопку с номером диспетчера является открытие диалового окна с диспетчером.
     */
    @Override
    public void onClick(View view) {
        String phone = "";
        switch (view.getId()) {
            case R.id.fragment_call_manager:
                // Any exception while reading the dispatcher number, such as mGeneralInfoRes being
                // null, falls back to the manager phone kept in preferences.
                try {
                    phone = mFullDataManager.mGeneralInfoRes.getDispatcherPhoneNumber();
                } catch (Exception e) {
                    phone = mFullDataManager.getPreferencesManager().getManagerPhone();
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.fragment_new_claim:
                BusProvider.INSTANCE.getInstance().post(new BusProvider.eventOpenClaimsCreate());
                break;
        }


    }


    /**
     * Действием при нажатии на кнопку с тремя точками является отображение всплывающего окна для фильтрации списка заявок.
     */
    public void showMenu(View v) {
        // Anchored to the settings icon that was tapped in the action bar.
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each status item reloads the same adapter with its filter code "1" to "7", and
                // "all" uses the empty string. An id not listed here changes nothing but is still
                // reported as handled.
                switch (item.getItemId()) {
                    case R.id.item_all:
                        mPresenter.getZaiav(mAdapter, "");
                        break;
                    case R.id.item_new:
                        mPresenter.getZaiav(mAdapter, "1");
                        break;
                    case R.id.item_worked:
                        mPresenter.getZaiav(mAdapter, "2");
                        break;
                    case R.id.item_utochka:
                        mPresenter.getZaiav(mAdapter, "3");
                        break;
                    case R.id.item_done:
                        mPresenter.getZaiav(mAdapter, "4");
                        break;
                    case R.id.item_vernuli:
                        mPresenter.getZaiav(mAdapter, "5");
                        break;
                    case R.id.item_closed:
                        mPresenter.getZaiav(mAdapter, "6");
                        break;
                    case R.id.item_otklonen:
                        mPresenter.getZaiav(mAdapter, "7");
                        break;

                }
                return true;
            }
        });
        // The listener is set before the menu is inflated and shown, so every item click reaches
        // it.
        popup.inflate(R.menu.menu_layout);
        popup.show();
    }


}
