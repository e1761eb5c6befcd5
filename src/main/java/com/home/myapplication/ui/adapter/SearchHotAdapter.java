/*
 * Binds the hot-search ranking list: each row shows its rank number and title, and the first three
 * rows get their own accent color on both the title text and the rank badge background.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.RankingBean;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<RankingBean.RankListBean, BaseViewHolder> {
    public SearchHotAdapter(@Nullable List<RankingBean.RankListBean> data) {
        super(R.layout.adapter_searchhot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.RankListBean item) {
        TextView tvPosition = helper.getView(R.id.tv_item_position);
        TextView tvTitle = helper.getView(R.id.tv_item_title);
        // The rank comes from layout position, not from the data: position 0 shows "1" and
        // position 9 shows "10".
        tvPosition.setText(String.valueOf(helper.getLayoutPosition() + 1));
        tvTitle.setText(item.getTitle());
        // Every case sets both colors, so a recycled row that once showed a top-three accent is
        // reset to black_33 text and the title_line background at position 3 and beyond.
        switch (helper.getLayoutPosition()) {
            case 0:
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff57));
                tvPosition.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_ff57));
                break;
            case 1:
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff7a));
                tvPosition.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_ff7a));
                break;
            case 2:
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_ffbf));
                tvPosition.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_ffbf));
                break;
            default:
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_33));
                tvPosition.setBackgroundColor(ContextCompat.getColor(mContext, R.color.title_line));
                break;
        }
    }
}
