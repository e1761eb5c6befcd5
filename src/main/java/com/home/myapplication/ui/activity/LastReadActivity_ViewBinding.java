/*
 * Binds LastReadActivity's six view fields to its layout, and routes clicks on the back view and
 * the two text links to the activity's onClick. The three clickable views are held in fields so
 * unbind can detach their listeners; the links have no activity field of their own. unbind nulls
 * the fields, clears the listeners and throws on a second call.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class LastReadActivity_ViewBinding implements Unbinder {
  private LastReadActivity target;

  private View titleBackView;
  private View shuchengView;
  private View shujiaView;

  /**
   * Searches from the decor view, so all eight ids must exist in the inflated content or
   * findRequiredView throws.
   */
  @UiThread
  public LastReadActivity_ViewBinding(LastReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastReadActivity_ViewBinding(final LastReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvBgMsg = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_bg_msg, "field 'tvBgMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRvTitle = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_rv_title, "field 'tvRvTitle'", TextView.class);
    // The link views are looked up only for their click listeners, yet a missing id still fails
    // here even though no field depends on it.
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_shucheng, "method 'onClick'");
    shuchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_shujia, "method 'onClick'");
    shujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LastReadActivity target = this.target;
    // The guard makes unbind one-shot: target is cleared first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.ivBg = null;
    target.tvBgMsg = null;
    target.recyclerView = null;
    target.tvRvTitle = null;

    // Each listener is set to null before the reference is dropped, so the views keep no listener
    // that points at the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shuchengView.setOnClickListener(null);
    shuchengView = null;
    shujiaView.setOnClickListener(null);
    shujiaView = null;
  }
}
