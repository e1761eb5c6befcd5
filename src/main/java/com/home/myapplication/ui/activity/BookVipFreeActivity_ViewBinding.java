/*
 * Binds a BookVipFreeActivity's title back view, title text, list and refresh layout to its
 * fields, and sends back clicks to onClick. Lookups run under the source root and throw on a
 * missing or mistyped id. unbind nulls the fields, removes the one listener, and throws if it is
 * called twice.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookVipFreeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private BookVipFreeActivity target;

  /**
   * Kept only so that unbind can detach the back click listener.
   */
  private View titleBackView;

  @UiThread
  public BookVipFreeActivity_ViewBinding(BookVipFreeActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookVipFreeActivity_ViewBinding(final BookVipFreeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the titleBarBack field and the onClick listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener stops a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookVipFreeActivity target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops its captured reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
