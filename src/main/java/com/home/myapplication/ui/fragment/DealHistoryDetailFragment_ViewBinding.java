/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the root view and stores them in
 * the fragment's fields. unbind later clears those fields again. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds DealHistoryDetailFragment's list and refresh layout; it has no click bindings.
 */
public class DealHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private DealHistoryDetailFragment target;

  @UiThread
  public DealHistoryDetailFragment_ViewBinding(DealHistoryDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both ids with these classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealHistoryDetailFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
