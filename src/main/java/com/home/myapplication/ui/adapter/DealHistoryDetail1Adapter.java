/*
 * Binds one recharge record into a row: payment method, time, amount followed by a currency suffix
 * from resources, coins and a status label. The status text colour depends on the status code.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.DealHistory1Bean;

import java.util.List;

public class DealHistoryDetail1Adapter extends BaseQuickAdapter<DealHistory1Bean.ListBean, BaseViewHolder> {
    public DealHistoryDetail1Adapter(@Nullable List<DealHistory1Bean.ListBean> data) {
        super(R.layout.adapter_deal_history_detail1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealHistory1Bean.ListBean item) {
        helper.setText(R.id.tv_item_way,item.getMethod_name())
                .setText(R.id.tv_item_time,item.getRecharge_at())
                .setText(R.id.tv_item_moeny,item.getAmount()+mContext.getString(R.string.deal_histroy_tv_money))
                .setText(R.id.tv_item_bi,item.getCoins()+"")
        .setText(R.id.tv_item_state,item.getStatus_name());

        // The colour is set in both branches because rows are recycled and would otherwise keep
        // the previous record's colour. Status 1 gets black_99 and every other status, such as 0
        // or 2, gets red_ff77.
        TextView tv_item_state=helper.getView(R.id.tv_item_state);
        if(item.getStatus()==1){
            tv_item_state.setTextColor(ContextCompat.getColor(mContext, R.color.black_99));
        }else{
            tv_item_state.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff77));
        }


    }
}
