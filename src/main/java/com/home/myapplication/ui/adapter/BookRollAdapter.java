/*
 * Binds a list of ticket entries in one of two looks, fixed for the adapter's life by the state
 * passed to the constructor. Expired lists gray every text and show the iv_item_lose mark. Other
 * lists use blue and black tones and label each ticket by whether any of it has been spent. Text
 * values are filled in the same way for both looks.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookRollBean;

import java.util.List;

public class BookRollAdapter extends BaseQuickAdapter<BookRollBean.TicketsBean, BaseViewHolder> {
    /**
     * Set once in the constructor; 0 selects the expired look and any other value the active look.
     */
    private int mState;

    public BookRollAdapter(@Nullable List<BookRollBean.TicketsBean> data, int state) {
        super(R.layout.adapter_bookroll,data);
        mState = state;
    }
    @Override
    protected void convert(BaseViewHolder helper, BookRollBean.TicketsBean item) {
        // state 0: expired tickets
        if (mState==0){
            helper.setTextColor(R.id.tv_item_number, ContextCompat.getColor(mContext,R.color.white_cc))
                    .setTextColor(R.id.tv_item_balance,ContextCompat.getColor(mContext,R.color.white_cc))
                    .setTextColor(R.id.tv_item_msg,ContextCompat.getColor(mContext,R.color.white_cc))
                    .setTextColor(R.id.tv_item_endtime,ContextCompat.getColor(mContext,R.color.white_cc))
                    .setTextColor(R.id.tv_item_roll,ContextCompat.getColor(mContext,R.color.white_cc))
                    .setTextColor(R.id.tv_item_roll_state,ContextCompat.getColor(mContext,R.color.white_cc))
                    .setGone(R.id.iv_item_lose,true)
                    .setText(R.id.tv_item_roll_state,R.string.book_roll_tv_gq);
        }else {
            // Each branch sets the colors of every text it styles, which keeps a recycled row from
            // carrying over the other look's colors.
            helper.setTextColor(R.id.tv_item_number, ContextCompat.getColor(mContext,R.color.blue_88))
                    .setTextColor(R.id.tv_item_balance,ContextCompat.getColor(mContext,R.color.blue_88))
                    .setTextColor(R.id.tv_item_msg,ContextCompat.getColor(mContext,R.color.black_66))
                    .setTextColor(R.id.tv_item_endtime,ContextCompat.getColor(mContext,R.color.black_99))
                    .setTextColor(R.id.tv_item_roll,ContextCompat.getColor(mContext,R.color.black_66))
                    .setGone(R.id.iv_item_lose,false);

            // Compares the remaining amount to the full amount. With amount 100 and left 100 the
            // row shows book_roll_tv_wsy in black_33; with left 40 it shows book_roll_tv_zzsy in
            // red_ff77.
            if (item.getLeft_amount()==item.getAmount()){
                helper.setTextColor(R.id.tv_item_roll_state,ContextCompat.getColor(mContext,R.color.black_33))
                        .setText(R.id.tv_item_roll_state,R.string.book_roll_tv_wsy);
            }else {
                helper.setTextColor(R.id.tv_item_roll_state,ContextCompat.getColor(mContext,R.color.red_ff77))
                        .setText(R.id.tv_item_roll_state,R.string.book_roll_tv_zzsy);
            }
        }

        // The number view shows the remaining amount as text, so 40 becomes "40". tv_item_roll
        // joins the book_roll_tv_jz string with the full amount, so an amount of 100 appears right
        // after that prefix.
        helper.setText(R.id.tv_item_number,""+item.getLeft_amount())
                .setText(R.id.tv_item_msg,item.getName())
                .setText(R.id.tv_item_endtime,item.getExpired_time())
                .setText(R.id.tv_item_roll,mContext.getString(R.string.book_roll_tv_jz)+""+item.getAmount());
    }
}
