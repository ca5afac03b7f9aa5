/*
 * Drives the login screen as one shared presenter: a view attaches with takeView and detaches with
 * dropView, and most view-facing methods first check that a view is attached. The email and
 * password change handlers check the text against patterns, set the acceptable flags on the view
 * and ask the AuthPanel to re-check login. clickOnLogin starts the login through the model, and
 * the onLogin methods end the progress and report the outcome.
 */
package ru.beldador.otk.mvp.auth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.beldador.otk.R;
import ru.beldador.otk.ui.custom_views.AuthPanel;
import ru.beldador.otk.utils.AppConfig;
import ru.beldador.otk.utils.ConstantManager;

public class AuthPresenter implements IAuthPresenter{

    /**
     * Created eagerly when the class loads, so it and its model live for the whole process and
     * outlive any single view.
     */
    private static AuthPresenter ourInstance = new AuthPresenter();
    private IAuthView mAuthView;
    private IAuthModel mAuthModel;
    /**
     * Matches one or more non-whitespace characters over the whole string: "abc" passes, while "a
     * b" or a lone space fails.
     */
    private static final String passwordPattern = "^\\S{1,}$";

    private AuthPresenter() {
        mAuthModel = new AuthModel();
    }

    public static AuthPresenter getInstance() {
        return ourInstance;
    }

    @Override
    public void takeView(IAuthView authView) {
        mAuthView = authView;
    }

    @Override
    public void dropView() {
        mAuthView = null;
    }

    @Override
    public void initView() {
        if (getView()!= null){
            // checkUserAuth also loads preferences when the model reports an authenticated user,
            // so calling it here has that side effect.
            if (checkUserAuth()) {
                getView().showLoginBtn();
            } else{
                getView().showLoginBtn();
            }
        }
    }

    public void setCustomState() {
        if (getView() != null && getView().getAuthPanel() != null) {
            AuthPanel authPanel = getView().getAuthPanel();
            if (authPanel.isIdle()) {
                authPanel.setCustomState(1);
            }
        }
    }
    @Override
    public IAuthView getView() {
        return mAuthView;
    }

    @Override
    public void clickOnLogin() {
        if (getView() != null && getView().getAuthPanel() != null) {
            AuthPanel authPanel = getView().getAuthPanel();
            if (authPanel.isIdle()) {
                authPanel.setCustomState(1);
            } else {
                if (getView().getPassword().matches(ConstantManager.Companion.getPATTERN_LIMIT_1())) {
                    getView().showMessage(getView().getContext().getString(R.string.auth_user_auth_message));
                    getView().showLoginProgress();
                    mAuthModel.loginUser(getView().getAuthPanel().getUserEmail(),
                                    getView().getAuthPanel().getUserPassword());
                } else {
                    getView().setWrongPassword();
                }
            }
        }
    }

    @Override
    public void clickShowNews() {
        getView().startMainActivity();
    }

    @Override
    public boolean checkUserAuth() {
        if (mAuthModel.isAuthUser()) {
            loadPreferences();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadPreferences() {
    }

    @Override
    public void onPasswordChanged() {
        if (getView() != null) {
            if (getView().getPassword().matches(ConstantManager.Companion.getPATTERN_LIMIT_1())) {
                getView().setAcceptablePassword();
            } else {
                getView().setNonAcceptablePassword();
            }
            // Runs after the flag changes, so the panel's login check sees the latest field state.
            getView().getAuthPanel().checkLogin();
        }
    }



    @Override
    public void onEmailChanged() {
        if (getView() != null ) {
            if (getView().getEmail().matches(ConstantManager.Companion.getPATTERN_LIMIT_10())) {
                getView().setAcceptableEmail();
            } else {
                getView().setNonAcceptableEmail();
            }
            getView().getAuthPanel().checkLogin();
        }
    }

    @Override
    public void checkEmailValid(String email) {
        if (getView() != null && getView().getAuthPanel() != null) {
            Pattern pattern = Pattern.compile(AppConfig.Companion.getEMAIL_PATTERN());
            Matcher matcher = pattern.matcher(email);
            String errorMsg = "";
            if (!email.isEmpty() && !matcher.matches()) {
                errorMsg = getView().getAuthPanel().getContext().getString(R.string.email_not_valid);
            }
            getView().getAuthPanel().setEmailError(errorMsg);
        }
    }

    @Override
    public void checkPasswordValid(String password) {
        if (getView() != null && getView().getAuthPanel() != null) {
            Pattern pattern = Pattern.compile(passwordPattern);
            Matcher matcher = pattern.matcher(password);
            String errorMsg = "";
            if (!password.isEmpty() && !matcher.matches()) {
                errorMsg = getView().getAuthPanel().getContext().getString(R.string.password_not_valid);
            }
            getView().getAuthPanel().setPasswordError(errorMsg);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (getView() != null && getView().getAuthPanel() != null) {
            getView().showMessage(getView().getContext().getString(R.string.auth_auth_succes));
            getView().hideLoginProgress();
            mAuthView.startMainActivity();
        }
    }

    @Override
    public void onLoginErrRegister() {
        if (getView() != null && getView().getAuthPanel() != null) {
            getView().hideLoginProgress();
            mAuthView.clickRegister();
        }
    }

    @Override
    public void onLoginError(String err) {
        if (getView() != null) {
            getView().hideLoginProgress();
            getView().showMessage(err);
        }
    }
}
