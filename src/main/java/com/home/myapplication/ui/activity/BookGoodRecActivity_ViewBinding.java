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

/**
 * Looks up the activity's views, assigns them to its bound fields, and routes taps on the back
 * view to the activity's onClick; unbind reverses all of this.
 */
public class BookGoodRecActivity_ViewBinding implements Unbinder {
  private BookGoodRecActivity target;

  private View titleBackView;

  @UiThread
  public BookGoodRecActivity_ViewBinding(BookGoodRecActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookGoodRecActivity_ViewBinding(final BookGoodRecActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    // Kept so that unbind can detach the click listener.
    titleBackView = view;
    // The debouncing listener ignores rapid repeat taps.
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
    BookGoodRecActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the listener's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
