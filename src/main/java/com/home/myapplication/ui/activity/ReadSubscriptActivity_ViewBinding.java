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
 * Binds the views of ReadSubscriptActivity (the layout of ReadHistoryActivity) and routes
 * back-button clicks to its onClick.
 */
public class ReadSubscriptActivity_ViewBinding implements Unbinder {
  private ReadSubscriptActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View titleBackView;

  @UiThread
  public ReadSubscriptActivity_ViewBinding(ReadSubscriptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSubscriptActivity_ViewBinding(final ReadSubscriptActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // The title_back view serves as both a field and a click target, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSubscriptActivity target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener captures the activity, so it is cleared along with the fields.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
