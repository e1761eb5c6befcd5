/*
 * Connects ChoicenessChildFragment's recyclerView and refreshLayout fields to views in its layout,
 * and clears them again. The constructor looks up both views by id in source and fails if either
 * is missing or of another type. unbind sets both fields to null and then refuses a second call.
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
 * Binds ChoicenessChildFragment's list and refresh layout; it has no click bindings.
 */
public class ChoicenessChildFragment_ViewBinding implements Unbinder {
  private ChoicenessChildFragment target;

  @UiThread
  public ChoicenessChildFragment_ViewBinding(ChoicenessChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
