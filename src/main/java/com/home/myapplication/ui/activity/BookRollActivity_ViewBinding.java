/*
 * Binds the views of a BookRollActivity to its fields and sends clicks on the title back view and
 * the tv_gobookroll_no view to the activity's onClick. The constructor finds each view by id under
 * the source root, and ButterKnife's required lookups throw if an id is missing or has the wrong
 * type. The two clickable views are kept in fields so that unbind can remove their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookRollActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the bindings as already cleared.
   */
  private BookRollActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View titleBackView;

  private View goBookRollNoView;

  @UiThread
  public BookRollActivity_ViewBinding(BookRollActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRollActivity_ViewBinding(final BookRollActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // This view is bound only for its click; no field on the target receives it.
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_gobookroll_no, "method 'onClick'");
    goBookRollNoView = view;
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
    BookRollActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llLoading = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    goBookRollNoView.setOnClickListener(null);
    goBookRollNoView = null;
  }
}
