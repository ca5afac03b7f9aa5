package ru.beldador.otk.ui.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import ru.beldador.otk.R;
import ru.beldador.otk.mvp.auth.AuthPresenter;
import ru.beldador.otk.utils.AppConfig;

/**
 * The login panel. In state 0 (idle) only the logo and the buttons show; in state 1 the card with
 * the e-mail and password fields shows too. What is typed goes to AuthPresenter.
 */
public class AuthPanel extends LinearLayout {

    @BindView(R.id.auth_card) CardView mAuthCard;
    @BindView(R.id.login_email_et) EditText mEmailEt;
    @BindView(R.id.login_password_et) EditText mPasswordEt;
    @BindView(R.id.login_email_wrap) TextInputLayout mEmailLayout;
    @BindView(R.id.login_password_wrap) TextInputLayout mPasswordLayout;
    @BindView(R.id.login_btn) Button mLoginBtn;
    @BindView(R.id.login_reg) Button mRegisterBtn;
    @BindView(R.id.show_news_btn) Button mShowNewsBtn;

    private int mCustomState = 0;

    public AuthPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The colour and the state of the login button come first; the error is set last, so
        // that setAcceptableEmail and setAcceptablePassword do not clear it again.
        mEmailEt.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AuthPresenter.getInstance().onEmailChanged();
                AuthPresenter.getInstance().checkEmailValid(s.toString());
            }
        });
        mPasswordEt.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AuthPresenter.getInstance().onPasswordChanged();
                AuthPresenter.getInstance().checkPasswordValid(s.toString());
            }
        });
    }

    public boolean isIdle() {
        return mCustomState == 0;
    }

    public void setCustomState(int state) {
        mCustomState = state;
        mAuthCard.setVisibility(isIdle() ? GONE : VISIBLE);
    }

    public String getUserEmail() {
        return mEmailEt.getText().toString();
    }

    public String getUserPassword() {
        return mPasswordEt.getText().toString();
    }

    /**
     * The login button works while the panel is idle (it opens the card) and, with the card open,
     * once the e-mail is well formed.
     */
    public void checkLogin() {
        mLoginBtn.setEnabled(isIdle() || getUserEmail().matches(AppConfig.Companion.getEMAIL_PATTERN()));
    }

    public void setEmailError(String error) {
        mEmailLayout.setError(error.isEmpty() ? null : error);
    }

    public void setPasswordError(String error) {
        mPasswordLayout.setError(error.isEmpty() ? null : error);
    }

    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
