/*
 * Binds one search result per list row: cover image, title passed to SpanStringUtil with mKeyword
 * and a red color, description, author, a bordered status label and up to three keyword tags.
 * BaseQuickAdapter calls convert for each visible row and reuses row views, so every branch sets
 * all the state it touches. setKeyword only stores the keyword, so rows bound before the call keep
 * their old title until they are bound again.
 */
package com.home.myapplication.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.SearchBean;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.SpanStringUtil;
import com.noober.background.drawable.DrawableCreator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.ResultBean, BaseViewHolder> {
    private String mKeyword;

    public SearchAdapter(@Nullable List<SearchBean.ResultBean> data) {
        super(R.layout.adapter_bookvipfree, data);
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ResultBean item) {
        ImageView ivCover = helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, ivCover);
        // mKeyword is passed as it is, so it is null until setKeyword has been called.
        helper.setText(R.id.tv_item_title, SpanStringUtil.updateTextColor(item.getTitle(), ContextCompat.getColor(mContext, R.color.red_ff77), mKeyword))
                .setText(R.id.tv_item_des, item.getDescription())
                .setText(R.id.tv_item_author, item.getAuthor());
        TextView tvBiaoqian = helper.getView(R.id.tv_item_biaoqian);
        // A finish_flag of 1 selects the green outline and R.string.wanjie, and any other value,
        // such as 0 or 2, selects blue and R.string.wanjie_no. Both branches set background, text
        // color and text, so a recycled label never keeps the other state.
        if (item.getFinish_flag() == 1) {
            // A new outlined drawable with a 2.0 stroke and a 4.0 corner radius is built on each
            // bind, and the stroke and the text share one color.
            Drawable drawable = new DrawableCreator.Builder()
                    .setStrokeColor(ContextCompat.getColor(mContext, R.color.green_68))
                    .setStrokeWidth(2.0F)
                    .setCornersRadius(4.0F)
                    .build();
            tvBiaoqian.setBackground(drawable);
            tvBiaoqian.setTextColor(ContextCompat.getColor(mContext, R.color.green_68));
            tvBiaoqian.setText(R.string.wanjie);
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setStrokeColor(ContextCompat.getColor(mContext, R.color.blue_88))
                    .setStrokeWidth(2.0F)
                    .setCornersRadius(4.0F)
                    .build();
            tvBiaoqian.setBackground(drawable);
            tvBiaoqian.setTextColor(ContextCompat.getColor(mContext, R.color.blue_88));
            tvBiaoqian.setText(R.string.wanjie_no);
        }
        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // An empty keyword list hides the tag row with GONE, so it takes no space. A non-empty
        // list must set VISIBLE again because the row may have been hidden for an earlier item.
        if (item.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            List<String> list;
            // Caps tags at three: five keywords give subList(0, 3), the first three, and two
            // keywords are used whole. subList is a view of the item's list, not a copy.
            if (item.getKeyword().size() > 3) {
                list = item.getKeyword().subList(0, 3);
            } else {
                list = item.getKeyword();
            }
            TagAdapter tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with flowLayout as parent but attachToRoot false gives the tag the
                    // parent's layout params and leaves TagFlowLayout to add it.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tv_flowlayout, flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowLayout.setAdapter(tagAdapter);
        } else {
            flowLayout.setVisibility(View.GONE);
        }


    }
}
