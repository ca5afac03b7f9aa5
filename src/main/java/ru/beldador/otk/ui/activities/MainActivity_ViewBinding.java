/*
 * ButterKnife binding for MainActivity, the same pattern as the AuthActivity binding. It fills
 * five fields, the action bar container, progress bar, toolbar, drawer layout and navigation view,
 * from the source view, and unbind sets them all back to null. A missing required id throws when
 * binding.
 */
package ru.beldador.otk.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ru.beldador.otk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mActionBarContainer = Utils.findRequiredViewAsType(source, R.id.activity_tabbar_actionbarContainer, "field 'mActionBarContainer'", ViewGroup.class);
    // This view is looked up without a type, so no class check is made for it, unlike the other
    // four.
    target.mProgressbar = Utils.findRequiredView(source, R.id.activity_tabbar_progressbar, "field 'mProgressbar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.navigation_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarContainer = null;
    target.mProgressbar = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
  }
}
