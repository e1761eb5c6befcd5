/*
 * Finds the fragment's RecyclerView and skin-aware tab row in the root view and stores them in its
 * fields. unbind nulls them again. A second unbind throws, because target is already null by then.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.myapplication.R;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * Binds RankingChildFragment's list and its tab row; it has no click bindings.
 */
public class RankingChildFragment_ViewBinding implements Unbinder {
  private RankingChildFragment target;

  @UiThread
  public RankingChildFragment_ViewBinding(RankingChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.hwly.cwgpro.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_tab must be a SkinCompatLinearLayout or a subclass of it; any other type makes the lookup
    // throw.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", SkinCompatLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingChildFragment target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTab = null;
  }
}
