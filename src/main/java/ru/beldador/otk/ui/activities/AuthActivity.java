/*
 * Login screen that implements IAuthView, so a shared AuthPresenter drives the screen: buttons
 * versus progress bar, field error states, messages and navigation. onCreate must bind the views
 * before it attaches itself with takeView and calls initView. It then fills the fields with the
 * email and password stored in preferences, and an INIT_MODE preference of 1 puts the presenter
 * into its custom state. onClick sends clicks to the presenter or to local methods. onDestroy
 * calls dropView, which pairs with takeView.
 */
package ru.beldador.otk.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.mvp.auth.AuthPresenter;
import ru.beldador.otk.mvp.auth.IAuthPresenter;
import ru.beldador.otk.mvp.auth.IAuthView;
import ru.beldador.otk.ui.custom_views.AuthPanel;

public class AuthActivity extends AppCompatActivity implements IAuthView, View.OnClickListener {

    /**
     * One presenter instance shared across activity instances, so each AuthActivity must attach in
     * onCreate and detach in onDestroy.
     */
    AuthPresenter mPresenter = AuthPresenter.getInstance();

    @BindView(R.id.login_email_et)          EditText mEmailText;
    @BindView(R.id.login_password_et)       EditText mPasswordText;
    @BindView(R.id.login_btn)               Button mLoginBtn;
    @BindView(R.id.login_reg)               Button mRegisterBtn;
    @BindView(R.id.show_news_btn)           Button mShowNewsBtn;
    @BindView(R.id.login_email_wrap)        TextInputLayout mEmailWrap;
    @BindView(R.id.login_password_wrap)     TextInputLayout mPasswordWrap;
    @BindView(R.id.enter_pb)                ProgressBar mEnterProgressBar;
    @BindView(R.id.logo_img)                ImageView mLogo;
    @BindView(R.id.auth_wrapper)            AuthPanel mAuthPanel;
    @BindView(R.id.coordinator_container)   CoordinatorLayout mCoordinatorLayout;

    protected ProgressDialog mProgressDialog;

    /**
     * Default colours used only until onCreate reads the real themed colours. setAcceptableEmail
     * and setAcceptablePassword restore whatever is stored here.
     */
    private int mEmailTextColor = Color.BLACK;
    private int mPasswordTextColor = Color.BLACK;

    private FullDataManager mFullDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Fills every @BindView field through AuthActivity_ViewBinding, so nothing below may touch
        // a view before this call.
        ButterKnife.bind(this);
        mPresenter.takeView(this);
        mPresenter.initView();
        mFullDataManager = FullDataManager.getInstance();

        mLoginBtn.setOnClickListener(this);
        mShowNewsBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);

        // Read after binding so the original colour can be put back once setNonAcceptableEmail or
        // setNonAcceptablePassword has turned the text red.
        mEmailTextColor = mEmailText.getCurrentTextColor();
        mPasswordTextColor = mPasswordText.getCurrentTextColor();
        mLogo.setOnClickListener(this);

        // Only the value 1 changes the presenter's state. Any other stored value leaves the
        // presenter in the state initView set.
        if (mFullDataManager.getPreferencesManager().getPrefInt("INIT_MODE") == 1) {
            mPresenter.setCustomState();
        }

        // Prefills both fields with the stored credentials, so getEmail and getPassword return
        // them unless the user edits them.
        mEmailText.setText(mFullDataManager.getPreferencesManager().getEmail());
        mPasswordText.setText(mFullDataManager.getPreferencesManager().getPass());

    }

    @Override
    protected void onDestroy() {
        // Detach before super.onDestroy so the presenter stops holding this activity, and close
        // this activity's load dialog with its window.
        mPresenter.dropView();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public IAuthPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public AuthPanel getAuthPanel() {
        return mAuthPanel;
    }

    @Override
    public String getEmail() {
        return mEmailText.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordText.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable's details are not shown. Every error gives the same generic
        // auth_err_unknown message.
        showMessage(getString(R.string.auth_err_unknown));
    }

    @Override
    public void showLoad() {
        // The dialog is created lazily once per activity and then reused.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.custom_dialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // The layout is set after show so that it replaces the content the dialog builds when it
        // is shown.
        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.progress_splash);

    }

    @Override
    public void hideLoad() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide keeps the dialog object so showLoad can show it again. Only onDestroy dismisses
            // it.
            mProgressDialog.hide();
        }
    }

    @Override
    public void showLoginBtn() {
        mLoginBtn.setVisibility(View.VISIBLE);
        mRegisterBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginBtn() {
        mLoginBtn.setVisibility(View.GONE);
        mRegisterBtn.setVisibility(View.GONE);
    }

    @Override
    public void showLoginProgress() {
        // Both buttons disappear while the progress bar shows, so a second login can't be started
        // until hideLoginProgress brings them back.
        mLoginBtn.setVisibility(View.GONE);
        mRegisterBtn.setVisibility(View.GONE);
        mEnterProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginProgress() {
        mLoginBtn.setVisibility(View.VISIBLE);
        mRegisterBtn.setVisibility(View.VISIBLE);
        mEnterProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setNonAcceptableEmail() {
        // This only colours the text red. The error message comes separately from setWrongEmail.
        mEmailText.setTextColor(Color.RED);
    }

    @Override
    public void setNonAcceptablePassword() {
        mPasswordText.setTextColor(Color.RED);
    }

    @Override
    public void setAcceptableEmail() {
        // Turning the wrapper error off and restoring the colour undoes both setWrongEmail and
        // setNonAcceptableEmail.
        mEmailWrap.setErrorEnabled(false);
        mEmailText.setTextColor(mEmailTextColor);
    }

    @Override
    public void setAcceptablePassword() {
        mPasswordWrap.setErrorEnabled(false);
        mPasswordText.setTextColor(mPasswordTextColor);
    }

    @Override
    public void setWrongPassword() {
        mPasswordWrap.setErrorEnabled(true);
        // The message uses the auth_err_last_name_input string resource, and setWrongEmail below
        // uses auth_err_plat_kod_input.
        mPasswordWrap.setError(getString(R.string.auth_err_last_name_input));
    }

    @Override
    public void setWrongEmail() {
        mEmailWrap.setErrorEnabled(true);
        mEmailWrap.setError(getString(R.string.auth_err_plat_kod_input));
    }

    @Override
    public void startMyIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // чтобы не создавсалась новая mainActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMyIntent(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first returns a busy panel to state 0. Only when the panel is idle does back leave
        // the activity.
        if (!mAuthPanel.isIdle()){
            mAuthPanel.setCustomState(0);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing. A click on the logo only plays the
        // rotate animation through setAuthDate.
        switch (v.getId()) {
            case R.id.login_btn: mPresenter.clickOnLogin();break;
            case R.id.show_news_btn: mPresenter.clickShowNews();break;
            case R.id.login_reg: clickRegister();break;
            case R.id.logo_img: setAuthDate();break;
        }
    }

    @Override
    public void clickRegister() {
        Intent intent = new Intent(this, RegisterAbonentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMyIntent(intent);
    }

    @Override
    public void setAuthDate() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mLogo.startAnimation(anim);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
