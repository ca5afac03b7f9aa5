/*
 * Binds the registration activity's view fields to the views of its layout and clears them again
 * on unbind. The one-argument constructor starts the lookup at the window's decor view, and the
 * two-argument one accepts any root view. Each field is assigned by id, and the lookup fails when
 * a view is missing or of another class. unbind may run once: it drops the target and nulls the
 * seven fields.
 */
package ru.beldador.otk.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class RegisterAbonentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private RegisterAbonentActivity target;

    public RegisterAbonentActivity_ViewBinding(RegisterAbonentActivity target) {
        // Needs the content view already set, since the search starts at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAbonentActivity_ViewBinding(RegisterAbonentActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view
        // has another class.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", LinearLayout.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.login_email_et, "field 'mEmail'", EditText.class);
        target.mPas = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPas'", EditText.class);
        target.mPKod = Utils.findRequiredViewAsType(source, R.id.login_pkod_ed, "field 'mPKod'", EditText.class);
        target.mFam = Utils.findRequiredViewAsType(source, R.id.login_fam_et, "field 'mFam'", EditText.class);
        target.mRoom = Utils.findRequiredViewAsType(source, R.id.login_room_et, "field 'mRoom'", EditText.class);
        target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'mFinishBtn'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterAbonentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call fails at the check above.
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mEmail = null;
        target.mPas = null;
        target.mPKod = null;
        target.mFam = null;
        target.mRoom = null;
        target.mFinishBtn = null;
    }
}
