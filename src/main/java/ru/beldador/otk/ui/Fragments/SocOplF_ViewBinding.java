/*
 * Binds SocOplF's month label and root layout from its inflated view and clears both on unbind,
 * which works once per binding.
 */
package ru.beldador.otk.ui.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class SocOplF_ViewBinding implements Unbinder {
  private SocOplF target;

  public SocOplF_ViewBinding(SocOplF target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from source or the view has another
    // type.
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.fragment_payment_social_tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Social_LL, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SocOplF target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentMonth = null;
    target.mLinearLayout = null;
  }
}
