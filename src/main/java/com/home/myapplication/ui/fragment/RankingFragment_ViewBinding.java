/*
 * Binds RankingFragment's title views, toolbar, tab strip and pager, and wires the search title to
 * the fragment's onClick through a debouncing listener. The two title ids come from
 * com.hwly.cwgpro.R and the rest from com.home.myapplication.R, matching the ids the fragment's
 * annotations name. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwly.cwgpro.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the fragment.
   */
  private View titleSignClickView;

  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleSign = null;
    target.llToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    titleSignClickView.setOnClickListener(null);
    titleSignClickView = null;
  }
}
