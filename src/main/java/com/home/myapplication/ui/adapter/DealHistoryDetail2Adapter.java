/*
 * Binds one spending record into a row: its time, the amount with a minus sign in front, and the
 * book and chapter names.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.DealHistory2Bean;

import java.util.List;

public class DealHistoryDetail2Adapter extends BaseQuickAdapter<DealHistory2Bean.UserExpendBean, BaseViewHolder> {
    public DealHistoryDetail2Adapter(@Nullable List<DealHistory2Bean.UserExpendBean> data) {
        super(R.layout.adapter_deal_history_detail2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealHistory2Bean.UserExpendBean item) {
        helper.setText(R.id.tv_item_time,item.getExpend_at())
                .setText(R.id.tv_item_moeny,"-"+item.getAmount())
                .setText(R.id.tv_item_book_title,"《"+item.getBook_name()+"》"+item.getChapter_name());
    }
}
