/*
 * ButterKnife binding for AuthActivity. The constructor finds each required view by id under the
 * source view and writes it into the matching activity field, and unbind clears those fields
 * again. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without one of these ids fails at bind time and not later. Unbinding twice throws.
 */
package ru.beldador.otk.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.beldador.otk.R;
import ru.beldador.otk.ui.custom_views.AuthPanel;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no source view given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each lookup names the field in the exception message if that view can't
   * be found.
   */
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAuthPanel = Utils.findRequiredViewAsType(source, R.id.auth_wrapper, "field 'mAuthPanel'", AuthPanel.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.login_email_et, "field 'mEmailText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordText'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.login_reg, "field 'mRegisterBtn'", Button.class);
    target.mShowNewsBtn = Utils.findRequiredViewAsType(source, R.id.show_news_btn, "field 'mShowNewsBtn'", Button.class);
    target.mEmailWrap = Utils.findRequiredViewAsType(source, R.id.login_email_wrap, "field 'mEmailWrap'", TextInputLayout.class);
    target.mPasswordWrap = Utils.findRequiredViewAsType(source, R.id.login_password_wrap, "field 'mPasswordWrap'", TextInputLayout.class);
    target.mEnterProgressBar = Utils.findRequiredViewAsType(source, R.id.enter_pb, "field 'mEnterProgressBar'", ProgressBar.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'mLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAuthPanel = null;
    target.mEmailText = null;
    target.mPasswordText = null;
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.mShowNewsBtn = null;
    target.mEmailWrap = null;
    target.mPasswordWrap = null;
    target.mEnterProgressBar = null;
    target.mLogo = null;
  }
}
