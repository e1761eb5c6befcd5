/*
 * Binds views from a ChoicenessFragment's layout into the fragment's fields and routes four
 * clickable views to the fragment's single onClick method, then undoes all of it in unbind. The
 * constructor looks each view up in source by id, with ButterKnife's findRequiredView throwing
 * when one is missing. It casts views whose fields are typed and keeps the clickable views in its
 * own fields so unbind can later detach their listeners. unbind works once after construction; a
 * second call throws because target has been cleared.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.home.myapplication.R;

public class ChoicenessFragment_ViewBinding implements Unbinder {
  private ChoicenessFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own tvSignIn field
   * is cleared separately.
   */
  private View tvSignInView;

  private View ivF1WelfareView;

  private View ivF1WelfareCloseView;

  private View tvSearchView;

  @UiThread
  public ChoicenessFragment_ViewBinding(final ChoicenessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
    // Every clickable view forwards to the same target.onClick, so that method must tell the views
    // apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no click handler, so no View copy is kept for them and unbind only nulls
    // the fragment fields.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_f1_welfare, "field 'ivF1Welfare' and method 'onClick'");
    target.ivF1Welfare = Utils.castView(view, R.id.iv_f1_welfare, "field 'ivF1Welfare'", ImageView.class);
    ivF1WelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose' and method 'onClick'");
    target.ivF1WelfareClose = Utils.castView(view, R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose'", ImageView.class);
    ivF1WelfareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search only needs a click handler, so no field is set on the target; the view is held
    // only in tvSearchView.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    ChoicenessFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call fails fast
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignIn = null;
    target.tablayout = null;
    target.viewPager = null;
    target.ivF1Welfare = null;
    target.ivF1WelfareClose = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    ivF1WelfareView.setOnClickListener(null);
    ivF1WelfareView = null;
    ivF1WelfareCloseView.setOnClickListener(null);
    ivF1WelfareCloseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
