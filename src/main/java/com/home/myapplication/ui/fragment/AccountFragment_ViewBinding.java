/*
 * Connects AccountFragment's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view in the source view, checks its type and stores it in the
 * fragment's field. For clickable views it also installs a debouncing listener that forwards to
 * the fragment's onClick. References to those clickable views are kept so unbind can remove their
 * listeners; unbind also nulls every bound field and may run only once.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private AccountFragment target;

  /**
   * This and the following view fields hold only the clickable views, kept so that unbind can
   * detach their listeners.
   */
  private View tvNoLoginView;

  private View rlVipView;

  private View tvUserVipXfView;

  private View btnOutLoginView;

  private View titleSignView;

  private View btnGoRechargeView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent from the layout;
    // castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a type check because the field is declared as a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, com.home.myapplication.R.id.view_title_line, "field 'viewTitleLine'");
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_no_login, "field 'tvNoLogin' and method 'onClick'");
    target.tvNoLogin = Utils.castView(view, com.home.myapplication.R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.rlLogin = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserVip = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
    target.tvUserVipTime = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_user_viptime, "field 'tvUserVipTime'", TextView.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_user_vipxf, "field 'tvUserVipXf' and method 'onClick'");
    target.tvUserVipXf = Utils.castView(view, com.home.myapplication.R.id.tv_user_vipxf, "field 'tvUserVipXf'", TextView.class);
    tvUserVipXfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReadBiNum = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_readbi_num, "field 'tvReadBiNum'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.rl_vip, "field 'rlVip' and method 'onClick'");
    target.rlVip = Utils.castView(view, com.home.myapplication.R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.btn_out_login, "field 'btnOutLogin' and method 'onClick'");
    target.btnOutLogin = Utils.castView(view, com.home.myapplication.R.id.btn_out_login, "field 'btnOutLogin'", Button.class);
    btnOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This button has no field in the fragment; it is looked up only so the click handler can be
    // attached.
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.btn_go_recharge, "method 'onClick'");
    btnGoRechargeView = view;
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
    AccountFragment target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer references the released view hierarchy.
    target.titleSign = null;
    target.viewTitleLine = null;
    target.tvNoLogin = null;
    target.rlLogin = null;
    target.tvUserName = null;
    target.ivUserVip = null;
    target.tvUserVipTime = null;
    target.tvUserVipXf = null;
    target.tvReadBiNum = null;
    target.tvBookNum = null;
    target.rlVip = null;
    target.btnOutLogin = null;
    target.recyclerView = null;

    // Detaches each listener so these views stop forwarding clicks to the fragment.
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    tvUserVipXfView.setOnClickListener(null);
    tvUserVipXfView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    btnOutLoginView.setOnClickListener(null);
    btnOutLoginView = null;
    btnGoRechargeView.setOnClickListener(null);
    btnGoRechargeView = null;
  }
}
