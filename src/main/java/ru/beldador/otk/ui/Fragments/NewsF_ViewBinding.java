package ru.beldador.otk.ui.Fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.beldador.otk.R;

/**
 * Fills NewsF's refresh layout from source; a missing id or a view of another type throws.
 */
public class NewsF_ViewBinding implements Unbinder {
  private NewsF target;

  public NewsF_ViewBinding(NewsF target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
  }
}
