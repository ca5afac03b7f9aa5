/*
 * Hosts the app's screens in main_container, under a swappable action bar area and a navigation
 * drawer. Other screens drive the activity through the Otto bus, posting events that open the
 * drawer, show or hide the progress bar, replace the action bar view, or open a detail screen.
 * Handlers receive events only between onResume and onPause.
 */
package ru.beldador.otk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Subscribe;

import ru.beldador.otk.R;
import ru.beldador.otk.mvp.auth.AuthPresenter;
import ru.beldador.otk.mvp.main.MainPresenter;
import ru.beldador.otk.ui.Fragments.CountersF;
import ru.beldador.otk.ui.Fragments.HistoryOplatF;
import ru.beldador.otk.ui.Fragments.IngeneerF;
import ru.beldador.otk.ui.Fragments.MainFragment;
import ru.beldador.otk.ui.Fragments.MarketZaiavF;
import ru.beldador.otk.ui.Fragments.NewsChildF;
import ru.beldador.otk.ui.Fragments.NewsF;
import ru.beldador.otk.ui.Fragments.PaymentsF;
import ru.beldador.otk.ui.Fragments.ProfileFragment;
import ru.beldador.otk.ui.Fragments.SocOplF;
import ru.beldador.otk.ui.Fragments.claims.ClaimsChildF;
import ru.beldador.otk.ui.Fragments.claims.ClaimsCreateF;
import ru.beldador.otk.ui.Fragments.claims.ClaimsF;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.BusProvider;

/**
 * The host screen: drawer, toolbar and the screens that the bus events open. A screen opened by an
 * event lies on top of the current one, so Back returns to it; the drawer starts over from its
 * item.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the single action bar view that the current screen posts; it is emptied and refilled
     * on each EventSetActionBar.
     */
    @BindView(R.id.activity_tabbar_actionbarContainer) ViewGroup mActionBarContainer;
    @BindView(R.id.activity_tabbar_progressbar) View mProgressbar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.navigation_drawer) DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mNavigationView.setNavigationItemSelectedListener(this);
        // The engineer item appears only when the AppConfig flag is true; otherwise the drawer
        // hides it.
        mNavigationView.getMenu().findItem(R.id.nav_ingeneer).setVisible(AppConfig.Companion.getHAVE_DOP_FUNC());

        // Without a stored account (entered through "show news") only the notices can be shown.
        if (savedInstanceState == null) {
            // This runs only on the first creation. After a recreation the fragment manager
            // restores the shown screen, and adding one here would stack a second copy.
            showRootFragment(AuthPresenter.getInstance().checkUserAuth() ? new MainFragment() : new NewsF());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means that events posted while the
        // activity is paused reach no handler here.
        BusProvider.INSTANCE.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.INSTANCE.getInstance().unregister(this);
        super.onPause();
    }

    private void showRootFragment(Fragment fragment) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry.
        // Back after a drawer choice therefore leaves the activity instead of returning to older
        // screens.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding the transaction to the back stack makes Back undo this replace and restore the
        // previous screen.
        transaction.replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_main: showRootFragment(new MainFragment()); break;
            case R.id.nav_news: showRootFragment(new NewsF()); break;
            case R.id.nav_claims: showRootFragment(new ClaimsF()); break;
            case R.id.nav_market: showRootFragment(new MarketZaiavF()); break;
            case R.id.nav_profile: showRootFragment(new ProfileFragment()); break;
            case R.id.nav_ingeneer: showRootFragment(new IngeneerF()); break;
            // Only an account with stored credentials is logged out through MainPresenter. A guest
            // who came in through the news goes straight back to the login screen, and finish
            // keeps Back from returning here.
            case R.id.nav_exit:
                if (AuthPresenter.getInstance().checkUserAuth()) {
                    MainPresenter.getInstance().clickOnExit();
                }
                startActivity(new Intent(this, AuthActivity.class));
                finish();
                break;
        }
        // The drawer closes after any item, including ids that no case matches.
        mDrawerLayout.closeDrawers();
        return true;
    }

    /**
     * Posts the action bar of a screen that the drawer opens: its title and the menu button.
     */
    public static void postMenuActionBar(Context context, String title) {
        // The view is inflated with no parent; it is attached later by whichever activity handles
        // EventSetActionBar.
        View actionbar_view = LayoutInflater.from(context).inflate(R.layout.main_actionbar, null);
        ((TextView) actionbar_view.findViewById(R.id.actionbar_title)).setText(title);
        ImageView menu = actionbar_view.findViewById(R.id.actionbar_menu);
        menu.setImageResource(R.drawable.ic_dehaze_black_24dp);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not reach the drawer directly. The posted EventOpenMenu2 is
                // handled by onOpenMenu2, so the button works only while a subscriber is
                // registered.
                BusProvider.INSTANCE.getInstance().post(new BusProvider.EventOpenMenu2());
            }
        });
        // Drawer screens hide the settings button and show only the title and the menu button.
        actionbar_view.findViewById(R.id.actionbar_settings).setVisibility(View.GONE);
        // Posting on the bus lets a screen set its bar with only a Context and no reference to the
        // host activity.
        BusProvider.INSTANCE.getInstance().post(new BusProvider.EventSetActionBar(actionbar_view));
    }

    //region ==================== Bus events ================

    @Subscribe
    public void onOpenMenu(BusProvider.EventOpenMenu event) {
        // Both the menu events open the drawer from the start edge.
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Subscribe
    public void onOpenMenu2(BusProvider.EventOpenMenu2 event) {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Subscribe
    public void onLoadStart(BusProvider.EventLoadStart event) {
        // The progress bar stays visible until an EventLoadEnd arrives, so each start event needs
        // a matching end event.
        mProgressbar.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onLoadEnd(BusProvider.EventLoadEnd event) {
        mProgressbar.setVisibility(View.GONE);
    }

    @Subscribe
    public void onSetActionBar(BusProvider.EventSetActionBar event) {
        // The old bar is removed first, so the container holds exactly one action bar view.
        mActionBarContainer.removeAllViews();
        mActionBarContainer.addView(event.getView());
    }

    @Subscribe
    public void onOpenPayments(BusProvider.EventOpenPayments event) {
        // Event-opened screens go through showFragment, on top of the current screen and onto the
        // back stack.
        showFragment(new PaymentsF());
    }

    @Subscribe
    public void onOpenPaymentHistory(BusProvider.EventOpenPaymentHistory event) {
        showFragment(new HistoryOplatF());
    }

    @Subscribe
    public void onOpenPaymentSocial(BusProvider.EventOpenPaymentSocial event) {
        showFragment(new SocOplF());
    }

    @Subscribe
    public void onOpenPUEnter(BusProvider.EventOpenPUEnter event) {
        showFragment(new CountersF());
    }

    @Subscribe
    public void onOpenNewsChild(BusProvider.EventOpenNewsChildFragment event) {
        // The four event values are passed straight into the news item's arguments.
        showFragment(NewsChildF.newInstance(event.getTitle(), event.getPhoto(), event.getDate(), event.getDescription()));
    }

    @Subscribe
    public void onOpenClaimsChild(BusProvider.EventOpenClaimsChild event) {
        showFragment(ClaimsChildF.newInstance(event.getClaim()));
    }

    @Subscribe
    public void onOpenClaimsCreate(BusProvider.eventOpenClaimsCreate event) {
        showFragment(new ClaimsCreateF());
    }

    @Subscribe
    public void onOpenFullImage(BusProvider.EventOpenFullImage event) {
        // The image URL travels to FullImageActivity in the extra named "ImageUrl"; this opens a
        // separate activity instead of a fragment.
        startActivity(new Intent(this, FullImageActivity.class).putExtra("ImageUrl", event.getUrl()));
    }

    //endregion
}
