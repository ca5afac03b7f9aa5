/*
 * Implements ButterKnife's binding for ClaimsF by assigning its three view fields from the layout
 * by id; any missing view or view of the wrong type fails at bind time. unbind clears those fields
 * again.
 */
package ru.beldador.otk.ui.Fragments.claims;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class ClaimsF_ViewBinding implements Unbinder {
  private ClaimsF target;

  public ClaimsF_ViewBinding(ClaimsF target, View source) {
    this.target = target;

    target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.fragment_call_manager, "field 'mBtnCall'", Button.class);
    target.mNewClaim = Utils.findRequiredViewAsType(source, R.id.fragment_new_claim, "field 'mNewClaim'", Button.class);
    target.mWorkPanel = Utils.findRequiredViewAsType(source, R.id.fragment_work_panel, "field 'mWorkPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClaimsF target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCall = null;
    target.mNewClaim = null;
    target.mWorkPanel = null;
  }
}
