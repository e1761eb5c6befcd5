/*
 * Finds DialogPayView's recycler, three layouts and four image views in source and assigns each to
 * the dialog's field, cast to its declared type. No click listeners are attached, so unbind only
 * nulls the eight fields and throws if called twice.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class DialogPayView_ViewBinding implements Unbinder {
    private DialogPayView target;

    @UiThread
    public DialogPayView_ViewBinding(DialogPayView target) {
        // Searches the dialog window's decor view, so the window must exist. ButterKnife.bind in
        // onCreateView passes the inflated layout instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogPayView_ViewBinding(DialogPayView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or its view has another type. A
        // missing or mistyped view stops binding at that field and leaves later fields null. The
        // recycler's id comes from the R class imported here, matching the @BindView on the dialog
        // field, while the other seven name com.home.myapplication.R in full.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlVip = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        target.ivPayZhifubao = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_pay_zhifubao, "field 'ivPayZhifubao'", ImageView.class);
        target.ivPay = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_pay, "field 'ivPay'", ImageView.class);
        target.rlPay = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
        target.ivPayWeixin = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target.rlWechat = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPayView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.rlVip = null;
        target.ivPayZhifubao = null;
        target.ivPay = null;
        target.rlPay = null;
        target.ivPayWeixin = null;
        target.ivWechat = null;
        target.rlWechat = null;
    }
}
