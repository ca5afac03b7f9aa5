/*
 * Finds the two required views for a HistoryOplatF in a given root view and stores them in its
 * fields. unbind clears them again, and a second unbind throws IllegalStateException.
 */
package ru.beldador.otk.ui.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class HistoryOplatF_ViewBinding implements Unbinder {
  private HistoryOplatF target;

  public HistoryOplatF_ViewBinding(HistoryOplatF target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Payments_History_LL, "field 'mLinearLayout'", LinearLayout.class);
    target.mBtnYear = Utils.findRequiredViewAsType(source, R.id.fragment_paymentHistory_btnYear, "field 'mBtnYear'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryOplatF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mBtnYear = null;
  }
}
