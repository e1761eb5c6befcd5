/*
 * Connects LoginActivity's fields to the views in its layout and routes six clickable views to
 * LoginActivity.onClick. The constructor looks up each view by id under source and fails through
 * Utils when a view is missing or has the wrong type. It keeps the clickable views so unbind can
 * detach their listeners. unbind clears every bound field on the target, removes those listeners,
 * and throws if it is called a second time.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already released.
   */
  private LoginActivity target;

  /**
   * These six references exist only so unbind can remove the listener from each view that was
   * given one.
   */
  private View titleBackView;
  private View phoneQuView;
  private View phoneNumberView;
  private View sendCodeView;
  private View privacyView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titltBarLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'titltBarLine'");
    // Clickable views are first found as plain View and then cast, so an error names both the
    // field and the onClick method that need the view.
    view = Utils.findRequiredView(source, com.hwly.cwgpro.R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, com.hwly.cwgpro.R.id.title_back, "field 'titleBarBack'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one. Accepted
    // clicks go to doClick, which forwards them to the single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_item_phone_qu, "field 'tvItemPhoneQu' and method 'onClick'");
    target.tvItemPhoneQu = Utils.castView(view, R.id.tv_item_phone_qu, "field 'tvItemPhoneQu'", TextView.class);
    phoneQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_phone_number, "field 'tvItemPhoneNumber' and method 'onClick'");
    target.tvItemPhoneNumber = Utils.castView(view, R.id.tv_item_phone_number, "field 'tvItemPhoneNumber'", TextView.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.viewInvitation = Utils.findRequiredView(source, R.id.view_invitation, "field 'viewInvitation'");
    target.rlInvitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rlInvitation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here, before the listener views below, which are already null, are
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call reach the check above.
    this.target = null;

    // Nulls each view field so the Activity no longer reaches views from a layout that has been
    // released.
    target.titltBarLine = null;
    target.titleBarBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvItemPhoneQu = null;
    target.tvItemPhoneNumber = null;
    target.tvSendCode = null;
    target.etInvitationCode = null;
    target.llLogin = null;
    target.viewInvitation = null;
    target.rlInvitation = null;
    target.tvPrivacy = null;
    target.btnLogin = null;

    // The anonymous listeners capture the target Activity, so each one is removed and its view
    // reference dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    phoneQuView.setOnClickListener(null);
    phoneQuView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
