/*
 * Binds a chapter list, coloring each title by whether the chapter is paid and tagging paid
 * chapters as bought or VIP. One row, at the position given to setCheckTextColor, is drawn in blue
 * to mark the reading record.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.ChapterBean;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterBean.ChapterListBean, BaseViewHolder> {
    /**
     * Position of the highlighted row, held as text and parsed on each bind; null or empty means
     * no row is highlighted.
     */
    private String mPosition;

    public ChapterListAdapter(@Nullable List<ChapterBean.ChapterListBean> data) {
        super(R.layout.adapter_chapterlist,data);
    }

    public void setCheckTextColor(String position){
        mPosition = position;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChapterBean.ChapterListBean item) {
        TextView textView = helper.getView(R.id.tv_item_chapter_vip);
        // Paid chapters dim the title and show the tag. Bought ones get no background and "已订阅",
        // and the others get the sp_check_nomul background and "VIP".
        if (item.getIs_vip() == 1) {//是否收费 1:付费,0:免费
            helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(mContext,R.color.black_99))
                    .setGone(R.id.tv_item_chapter_vip, true);
            if (item.getBuy() == 1) {//是否购买 1 是 0否
                textView.setBackground(null);
                textView.setText("已订阅");
            } else {
                textView.setBackgroundResource(R.drawable.sp_check_nomul);
                textView.setText("VIP");
            }
        }else {
            helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(mContext,R.color.black_66))
                    .setGone(R.id.tv_item_chapter_vip, false);
        }


        //章节阅读记录
        if ((!TextUtils.isEmpty(mPosition))&&(Integer.parseInt(mPosition) == helper.getLayoutPosition())){
            helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(mContext,R.color.blue_88));
        }


        helper.setText(R.id.tv_item_chapter_name,item.getTitle());
    }
}
