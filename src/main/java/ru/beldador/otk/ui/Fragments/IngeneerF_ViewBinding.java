/*
 * Finds the camera and vorota buttons of an IngeneerF in a given root view and assigns them to its
 * fields. unbind nulls them again and throws IllegalStateException if called twice.
 */
package ru.beldador.otk.ui.Fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

public class IngeneerF_ViewBinding implements Unbinder {
  private IngeneerF target;

  public IngeneerF_ViewBinding(IngeneerF target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a Button.
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'mCamera'", Button.class);
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.open_barrier, "field 'mBarrier'", Button.class);
  }

  @Override
  public void unbind() {
    IngeneerF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mBarrier = null;
  }
}
