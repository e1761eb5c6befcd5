/*
 * Binds WebViewActivity's annotated view fields from a root view and sends clicks on title_back
 * and title_sign to its onClick. The constructor fills the fields and listeners, and unbind clears
 * them. unbind works only once; a second call throws IllegalStateException.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View titleBackView;
  private View titleSignView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with this description if the layout lacks the id, so the activity's
    // layout must contain each bound view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener filters out rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three ids come from com.home.myapplication.R, while the title ids come from the
    // imported R.
    target.llwebview = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.ll_webview, "field 'llwebview'", LinearLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.titleSign = null;
    target.llwebview = null;
    target.rlAd = null;
    target.flAd = null;

    // The listeners are removed so the views no longer keep the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
  }
}
