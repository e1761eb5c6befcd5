/*
 * Wires views from an inflated bookshelf layout into a BookShelfFragment's fields and routes taps
 * on five of them to the fragment's onClick. The constructor looks up each view by id, casts it to
 * the field's type and stores the five clickable views in this object so that unbind can detach
 * their listeners later. unbind must run at most once: it clears every bound field on the
 * fragment, drops the fragment reference and then removes the listeners.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private BookShelfFragment target;

  /**
   * The five clickable views are held here only so that unbind can remove their listeners; the
   * fragment's own fields are nulled before that happens.
   */
  private View titleTimeClick;
  private View titleSignClick;
  private View rlRecentlyClick;
  private View ivF1WelfareClick;
  private View ivF1WelfareCloseClick;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is of another type, and the quoted text names the field in that message.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.title_time, "field 'titleTime' and method 'onClick'");
    target.titleTime = Utils.castView(view, R.id.title_time, "field 'titleTime'", TextView.class);
    titleTimeClick = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so rapid taps reach onClick once. Every listener here forwards the tapped view, and
    // onClick tells the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.rl_recently, "field 'rlRecently' and method 'onClick'");
    target.rlRecently = Utils.castView(view, com.home.myapplication.R.id.rl_recently, "field 'rlRecently'", RelativeLayout.class);
    rlRecentlyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRecentlyCover = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_recently_cover, "field 'ivRecentlyCover'", ImageView.class);
    target.tvRecentlyTitle = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_recently_title, "field 'tvRecentlyTitle'", TextView.class);
    target.tvRecentlyDes = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_recently_des, "field 'tvRecentlyDes'", TextView.class);
    target.rvMybook = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rv_mybook, "field 'rvMybook'", RecyclerView.class);
    target.viewAd = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.view_ad, "field 'viewAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.iv_f1_welfare, "field 'ivF1Welfare' and method 'onClick'");
    target.ivF1Welfare = Utils.castView(view, com.home.myapplication.R.id.iv_f1_welfare, "field 'ivF1Welfare'", ImageView.class);
    ivF1WelfareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose' and method 'onClick'");
    target.ivF1WelfareClose = Utils.castView(view, com.home.myapplication.R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose'", ImageView.class);
    ivF1WelfareCloseClick = view;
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
    BookShelfFragment target = this.target;
    // A second call fails at this point, before the fragment fields or click views are touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.titleBack = null;
    target.titleTime = null;
    target.titleSign = null;
    target.refreshLayout = null;
    target.rlRecently = null;
    target.ivRecentlyCover = null;
    target.tvRecentlyTitle = null;
    target.tvRecentlyDes = null;
    target.rvMybook = null;
    target.viewAd = null;
    target.ivF1Welfare = null;
    target.ivF1WelfareClose = null;

    // Each listener captures the fragment, so removing it lets the fragment be released even if a
    // view outlives it.
    titleTimeClick.setOnClickListener(null);
    titleTimeClick = null;
    titleSignClick.setOnClickListener(null);
    titleSignClick = null;
    rlRecentlyClick.setOnClickListener(null);
    rlRecentlyClick = null;
    ivF1WelfareClick.setOnClickListener(null);
    ivF1WelfareClick = null;
    ivF1WelfareCloseClick.setOnClickListener(null);
    ivF1WelfareCloseClick = null;
  }
}
