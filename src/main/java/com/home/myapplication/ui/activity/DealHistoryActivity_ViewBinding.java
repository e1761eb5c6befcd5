/*
 * Connects DealHistoryActivity's back button, title text, tab layout and pager to its fields by
 * view id, and undoes that connection. Only the back button gets a click listener, a debouncing
 * one that calls the activity's onClick. unbind nulls the four fields, removes that listener and
 * throws if it is called twice.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwly.cwgpro.R;

public class DealHistoryActivity_ViewBinding implements Unbinder {
  private DealHistoryActivity target;

  private View titleBackView;

  @UiThread
  public DealHistoryActivity_ViewBinding(DealHistoryActivity activity) {
    // The decor view is the lookup root, so every id in the inflated layout is reachable.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DealHistoryActivity_ViewBinding(final DealHistoryActivity target, View source) {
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
    // The tab layout and pager ids come from com.home.myapplication.R, while the title-bar ids
    // come from the imported R; each id must exist in the layout or the lookup throws.
    target.tablayout = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.tablayout = null;
    target.viewPager = null;

    // The listener is removed through the saved view because the activity's field was already
    // nulled above.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
