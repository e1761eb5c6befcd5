/*
 * Binds MeFragment's views and click handling. The constructor looks up each required view in the
 * inflated layout, stores the typed ones on the fragment's fields, and sends clicks from thirteen
 * views to the fragment's single onClick(View). Every view that gets a listener is also kept in a
 * private click-view field, so unbind can detach its listener later. Construction must finish
 * before the fragment uses its fields. Unbind reverses both steps once, and a second unbind
 * throws.
 */
package com.home.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private MeFragment target;

  /**
   * Each of these holds a view that received a listener below, so unbind can clear the listener
   * even for views the fragment has no field for, such as rl_head or rl_vip.
   */
  private View tvSignClickView;
  private View rlQuitClickView;
  private View rlBdPhoneClickView;
  private View rlHeadClickView;
  private View btnGoRechargeClickView;
  private View rlLqhyClickView;
  private View rlJyjlClickView;
  private View rlWdsqClickView;
  private View rlWddyClickView;
  private View rlZjydClickView;
  private View rlLxkfClickView;
  private View rlTsClickView;
  private View rlVipClickView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. The quoted description only appears in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // tv_sign is both a field and a click source, so it is looked up once as a plain View and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignClickView = view;
    // The debouncing listener filters out a repeated tap that arrives before the previous click
    // has been delivered. Every listener here forwards to the same target.onClick, which must tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvVipPay = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay, "field 'tvVipPay'", TextView.class);
    target.tvYuedubi = Utils.findRequiredViewAsType(source, R.id.tv_yuedubi, "field 'tvYuedubi'", TextView.class);
    target.tvShuquan = Utils.findRequiredViewAsType(source, R.id.tv_shuquan, "field 'tvShuquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quit, "field 'rlQuit' and method 'onClick'");
    target.rlQuit = Utils.castView(view, R.id.rl_quit, "field 'rlQuit'", RelativeLayout.class);
    rlQuitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    // swNightMode gets no listener in this binding, so toggle handling for it is not wired here.
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.sw_swtich, "field 'swNightMode'", Switch.class);
    target.tvGobind = Utils.findRequiredViewAsType(source, R.id.tv_gobind, "field 'tvGobind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bdphone, "field 'rlBdPhone' and method 'onClick'");
    target.rlBdPhone = Utils.castView(view, R.id.rl_bdphone, "field 'rlBdPhone'", RelativeLayout.class);
    rlBdPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    // rl_head and the views after it are bound for clicks only, and no fragment field receives
    // them.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.btn_go_recharge, "method 'onClick'");
    btnGoRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_lqhy, "method 'onClick'");
    rlLqhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_jyjl, "method 'onClick'");
    rlJyjlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_wdsq, "method 'onClick'");
    rlWdsqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_wddy, "method 'onClick'");
    rlWddyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_zjyd, "method 'onClick'");
    rlZjydClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_lxkf, "method 'onClick'");
    rlLxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_ts, "method 'onClick'");
    rlTsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    rlVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Because this.target is cleared right after this check, a second call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled. The views themselves are not changed
    // here, except for their listeners below.
    target.ivHead = null;
    target.tvName = null;
    target.ivVip = null;
    target.tvSign = null;
    target.tvEndTime = null;
    target.tvVipPay = null;
    target.tvYuedubi = null;
    target.tvShuquan = null;
    target.rlQuit = null;
    target.swNightMode = null;
    target.tvGobind = null;
    target.rlBdPhone = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep the unbound fragment reachable. Each view reference is then nulled as well.
    tvSignClickView.setOnClickListener(null);
    tvSignClickView = null;
    rlQuitClickView.setOnClickListener(null);
    rlQuitClickView = null;
    rlBdPhoneClickView.setOnClickListener(null);
    rlBdPhoneClickView = null;
    rlHeadClickView.setOnClickListener(null);
    rlHeadClickView = null;
    btnGoRechargeClickView.setOnClickListener(null);
    btnGoRechargeClickView = null;
    rlLqhyClickView.setOnClickListener(null);
    rlLqhyClickView = null;
    rlJyjlClickView.setOnClickListener(null);
    rlJyjlClickView = null;
    rlWdsqClickView.setOnClickListener(null);
    rlWdsqClickView = null;
    rlWddyClickView.setOnClickListener(null);
    rlWddyClickView = null;
    rlZjydClickView.setOnClickListener(null);
    rlZjydClickView = null;
    rlLxkfClickView.setOnClickListener(null);
    rlLxkfClickView = null;
    rlTsClickView.setOnClickListener(null);
    rlTsClickView = null;
    rlVipClickView.setOnClickListener(null);
    rlVipClickView = null;
  }
}
