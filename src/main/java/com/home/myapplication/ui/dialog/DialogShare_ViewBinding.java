/*
 * Connects DialogShare's cancel, QQ, WeChat and Moments buttons to its onClick method. The
 * constructor looks up each required view under a root, keeps a reference to it and installs a
 * listener that forwards to target.onClick. unbind removes those listeners and drops the
 * references, and a second call throws.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class DialogShare_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private DialogShare target;

  private View cancelView;

  private View wxPyqView;

  private View wxShareView;

  private View qqShareView;

  @UiThread
  public DialogShare_ViewBinding(DialogShare target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShare_ViewBinding(final DialogShare target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_wx_pyq, "method 'onClick'");
    wxPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_wx_share, "method 'onClick'");
    wxShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_qq_share, "method 'onClick'");
    qqShareView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from holding on to the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    wxPyqView.setOnClickListener(null);
    wxPyqView = null;
    wxShareView.setOnClickListener(null);
    wxShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
  }
}
