/*
 * Bottom sheet that inflates dialog_pay_view, binds its eight views and fills the recycler with a
 * two-column grid of adapter_dialog_pay cells. The grid's content depends only on list, whose
 * entries are counted, not displayed.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.home.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 充值弹出框
 */

public class DialogPayView extends BottomBaseDialog<DialogPayView> {

    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.iv_pay_zhifubao)
    ImageView ivPayZhifubao;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;

    /**
     * Only its size matters, because convert reads nothing from the items.
     */
    private List<String> list = new ArrayList<>();

    public DialogPayView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_view, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Adds two placeholder entries, which the 2-span GridLayoutManager lays out as one row of
        // two cells. A third entry would start a second row.
        for (int i = 0; i < 2; i++) {
            list.add("1");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        DialogPayAdapter adapter = new DialogPayAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner rather than static, so it can be created only from a DialogPayView instance.
     */
    class DialogPayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DialogPayAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_dialog_pay, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

    /**
     * Changes no dim or cancel settings, so the base dialog's defaults stay in effect.
     */
    @Override
    public void setUiBeforShow() {

    }
}
