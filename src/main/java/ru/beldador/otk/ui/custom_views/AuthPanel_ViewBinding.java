/*
 * Connects an AuthPanel's view fields to views found by ID, and unbind clears them again. The
 * constructor fills each field from the source view; unbind nulls them and drops the target, so
 * each binding can be unbound once.
 */
package ru.beldador.otk.ui.custom_views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.beldador.otk.R;

public class AuthPanel_ViewBinding implements Unbinder {

    private AuthPanel target;

    public AuthPanel_ViewBinding(AuthPanel target) {
        // Uses the panel itself as the view tree to search, so every bound ID must be inside the
        // panel.
        this(target, target);
    }

    public AuthPanel_ViewBinding(AuthPanel target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is not found or the view has another type, and
        // the quoted field name goes into that error message.
        target.mAuthCard = Utils.findRequiredViewAsType(source, R.id.auth_card, "field 'mAuthCard'", CardView.class);
        target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.login_email_et, "field 'mEmailEt'", EditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", EditText.class);
        target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.login_email_wrap, "field 'mEmailLayout'", TextInputLayout.class);
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_wrap, "field 'mPasswordLayout'", TextInputLayout.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.login_reg, "field 'mRegisterBtn'", Button.class);
        target.mShowNewsBtn = Utils.findRequiredViewAsType(source, R.id.show_news_btn, "field 'mShowNewsBtn'", Button.class);
    }

    @Override
    public void unbind() {
        AuthPanel target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null leaves the panel with no references to the bound views after
        // unbinding.
        target.mAuthCard = null;
        target.mEmailEt = null;
        target.mPasswordEt = null;
        target.mEmailLayout = null;
        target.mPasswordLayout = null;
        target.mLoginBtn = null;
        target.mRegisterBtn = null;
        target.mShowNewsBtn = null;
    }
}
