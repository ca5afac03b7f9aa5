/*
 * Hosts OnlineVideoF alone in rtsp_container and shows the action bar view that the fragment posts
 * on the bus. The player is added on the back stack, and a listener finishes the activity once the
 * stack count drops to zero, so popping the player closes the screen. Bus registration covers only
 * the resumed period.
 */
package ru.beldador.otk.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import ru.beldador.otk.R;
import ru.beldador.otk.ui.Fragments.OnlineVideoF;
import ru.beldador.otk.utils.BusProvider;

/**
 * The yard camera: OnlineVideoF plays the stream and posts its action bar, whose back button pops
 * the player; the screen closes when the player is gone.
 */
public class WebRTSPActivity extends AppCompatActivity {

    private ViewGroup mActionBarContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtsp);
        mActionBarContainer = findViewById(R.id.rtsp_actionbar);
        // The listener is attached before the player is added, so every later change to the back
        // stack is observed.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // When the player is popped, by Back or by its own button, the count goes from 1
                // to 0 and the activity finishes instead of showing an empty container.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });
        // This runs only on the first creation, because a recreated activity gets the player back
        // from the fragment manager.
        if (savedInstanceState == null) {
            // Adding the player to the back stack is what makes its removal a stack change that
            // the listener sees.
            getSupportFragmentManager().beginTransaction().add(R.id.rtsp_container, new OnlineVideoF())
                    .addToBackStack(null).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus is registered only while resumed, so action bar events posted while paused do
        // not reach this screen.
        BusProvider.INSTANCE.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.INSTANCE.getInstance().unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onSetActionBar(BusProvider.EventSetActionBar event) {
        // The container is cleared first, so a repeated post replaces the bar instead of stacking
        // a second one.
        mActionBarContainer.removeAllViews();
        mActionBarContainer.addView(event.getView());
    }
}
