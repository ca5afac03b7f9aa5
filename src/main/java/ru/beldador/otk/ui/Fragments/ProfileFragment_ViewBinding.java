/*
 * Binds ProfileFragment's eight annotated view fields to views inside its inflated layout and
 * clears them again on unbind. The constructor assigns every field at once from the given root
 * view, so it must receive the view inflated from the fragment's layout. unbind nulls all the
 * fields and may be called only once per binding.
 */
package ru.beldador.otk.ui.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change fails here at bind time instead of showing up later as a null field.
    target.mFamEt = Utils.findRequiredViewAsType(source, R.id.user_fam_et, "field 'mFamEt'", EditText.class);
    target.mNamEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mNamEt'", EditText.class);
    target.mOtchEt = Utils.findRequiredViewAsType(source, R.id.user_otch_et, "field 'mOtchEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatar'", ImageView.class);
    target.mNotifSwitch = Utils.findRequiredViewAsType(source, R.id.notifications_switch, "field 'mNotifSwitch'", SwitchCompat.class);
    target.mNotifSound = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'mNotifSound'", SwitchCompat.class);
    target.mNotifVibro = Utils.findRequiredViewAsType(source, R.id.vibro_switch, "field 'mNotifVibro'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamEt = null;
    target.mNamEt = null;
    target.mOtchEt = null;
    target.mPhoneEt = null;
    target.mAvatar = null;
    target.mNotifSwitch = null;
    target.mNotifSound = null;
    target.mNotifVibro = null;
  }
}
