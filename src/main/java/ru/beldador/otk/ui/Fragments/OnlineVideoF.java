/*
 * Plays the camera stream whose URL comes from AppConfig in a VideoView, starting as soon as the
 * view is created. On resume it posts an action bar with a fixed title and a back button that pops
 * the activity's fragment back stack; the menu and settings icons are hidden.
 */
package ru.beldador.otk.ui.Fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import ru.beldador.otk.R;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

public class OnlineVideoF extends Fragment {
    /**
     * Assigned in onCreateView before RtspStream runs, since RtspStream uses it directly.
     */
    VideoView videoView;
    private Context mContext;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        videoView = view.findViewById(R.id.rtspVideo);
        // Playback is requested before the view is shown. VideoView keeps the start request and
        // begins playing once the stream is prepared and its surface exists.
        RtspStream(AppConfig.Companion.getCAMERA_URL());
        //init views
        initViews();

        return  view;
    };

    private void RtspStream(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
    }


    @Override
    public void onResume() {
        super.onResume();

        initActionBar();

    }


    private void initActionBar() {
        View actionbar_view = LayoutInflater.from(mContext).inflate(R.layout.main_actionbar, null);

        TextView title = actionbar_view.findViewById(R.id.actionbar_title);
        title.setText("Камера двор");

        ImageView menu = actionbar_view.findViewById(R.id.actionbar_menu);
        // The menu icon is hidden here, unlike on the list screens, and the back arrow is shown
        // instead.
        menu.setVisibility(View.GONE);
        menu.setImageResource(R.drawable.ic_dehaze_black_24dp);


        final View back = actionbar_view.findViewById(R.id.actionbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack removes the top back-stack entry asynchronously and returns to the
                // previous fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        View settings = actionbar_view.findViewById(R.id.actionbar_settings);
        settings.setVisibility(View.GONE);
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(actionbar_view));
    }


    private void initViews() {

    }

}
