/*
 * Binds one book inside a featured section. It loads the cover for every style, then fills the
 * text and widgets that suit the section's style number held in mType. The parent adapter picks
 * the item layout to match that number, so each branch touches only the views that its layout is
 * expected to contain.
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
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.utils.GlideAppUtil;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ChoicenessChildItemAdapter extends BaseQuickAdapter<ChoicenessBean.ResPosBean.ContentBean, BaseViewHolder> {
    /**
     * Section style number: 1 horizontal, 2 list, 3 three-column grid, and anything else
     * two-column grid.
     */
    private int mType;
    public ChoicenessChildItemAdapter(int type,int layoutResId, @Nullable List<ChoicenessBean.ResPosBean.ContentBean> data) {
        super(layoutResId, data);
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicenessBean.ResPosBean.ContentBean item) {
        ImageView imageView=helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,imageView);

        if(mType==1){
            helper.setText(R.id.tv_item_title,item.getTitle())
                    .setText(R.id.tv_item_author,item.getAuthor())
                    .setText(R.id.tv_item_score,item.getAverage_score()+"");
            ScaleRatingBar scaleRatingBar=helper.getView(R.id.srb_start);
            // The score is shown both as text and as stars, cast to float for the rating bar; a
            // score of 4.5 shows "4.5" and four and a half stars.
            scaleRatingBar.setRating((float) item.getAverage_score());
        }else if(mType==2){
            helper.setText(R.id.tv_item_title,item.getTitle())
                    .setText(R.id.tv_item_des,item.getDescription())
                    .setText(R.id.tv_item_author,item.getAuthor());
            final TagFlowLayout flowLayout=helper.getView(R.id.flowLayout);
            // Tags show only when the keyword list is non-empty; otherwise the flow layout is set
            // to GONE so it takes no space. A list of five keywords is cut to its first three by
            // subList, which is a view onto the original list.
            if (item.getKeyword().size() > 0) {
                //判断标签大于三个则显示前3个
                List<String> list = item.getKeyword().size() > 3 ? item.getKeyword().subList(0, 3) : item.getKeyword();
                flowLayout.setVisibility(View.VISIBLE);
                flowLayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is inflated with the flow layout as parent but not attached,
                        // because the flow layout adds the returned view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tv_flowlayout, flowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                flowLayout.setVisibility(View.GONE);
            }
        }else if(mType==3){
            helper.setText(R.id.tv_item_title,item.getTitle())
                    .setText(R.id.tv_item_score,String.valueOf(item.getAverage_score()));
            ScaleRatingBar scaleRatingBar=helper.getView(R.id.srb_start);
            scaleRatingBar.setRating((float) item.getAverage_score());
        }else{
            // The default two-column style shows title, description and author, but no score.
            helper.setText(R.id.tv_item_title,item.getTitle())
                    .setText(R.id.tv_item_des,item.getDescription())
                    .setText(R.id.tv_item_author,item.getAuthor());
        }
    }
}
