/*
 * Binds one ranking entry into a row: title, description, author, a rank number with a badge
 * background, the cover and every keyword tag. The rank and the badge come from the row's adapter
 * position, not from any field of the bean.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.utils.GlideAppUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.RankListBean, BaseViewHolder> {
    /**
     * Badge backgrounds. The first three ranks each use their own entry, and every later rank
     * shares the last one.
     */
    private int[] mTvBg = new int[]{
            R.mipmap.f3_label_one,
            R.mipmap.f3_label_two,
            R.mipmap.f3_label_three,
            R.mipmap.f3_label_four
    };

    public RankingAdapter(@Nullable List<RankingBean.RankListBean> data) {
        super(R.layout.adapter_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.RankListBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_des, item.getDescription())
                .setText(R.id.tv_item_author, item.getAuthor())
                .setText(R.id.tv_item_position, String.valueOf(helper.getAdapterPosition() + 1));

        //设置排名背景
        TextView textView = helper.getView(R.id.tv_item_position);
        // For example, position 1 shows rank 2 on mTvBg[1], while position 7 shows rank 8 on
        // mTvBg[3].
        if (helper.getAdapterPosition() < 3) {
            textView.setBackgroundResource(mTvBg[helper.getAdapterPosition()]);
        } else {
            textView.setBackgroundResource(mTvBg[mTvBg.length - 1]);
        }

        //封面
        ImageView imageView = helper.getView(R.id.iv_rank_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);

        //tag
        final TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Unlike the featured rows, all keywords are shown here with no cap of three. An empty
        // list hides the tag area with GONE.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setAdapter(new TagAdapter<String>(item.getKeyword()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tv_flowlayout, flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }


    }
}
