/*
 * Binds book entries into a caller-chosen layout with a cover, title, description and author, a
 * bordered status tag colored by the finish flag, and up to three keyword chips. The layout must
 * hold every view id used here, since each one is looked up on every bind.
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
import com.home.myapplication.mode.bean.BookShelfBtmBean;
import com.home.myapplication.utils.GlideAppUtil;
import com.noober.background.drawable.DrawableCreator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BookVipFreeAdapter extends BaseQuickAdapter<BookShelfBtmBean.BooksBean,BaseViewHolder> {

    public BookVipFreeAdapter(int layoutResId, @Nullable List<BookShelfBtmBean.BooksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBtmBean.BooksBean item) {
        ImageView view = helper.getView(R.id.iv_item_cover);
        // The cover loads through GlideAppUtil with default_cover as the fallback resource.
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,view);
        helper.setText(R.id.tv_item_title,item.getTitle())
                .setText(R.id.tv_item_des,item.getDescription())
                .setText(R.id.tv_item_author,item.getAuthor());

        TextView tvBiaoqian = helper.getView(R.id.tv_item_biaoqian);
        // A finish flag of 1 gives a green outline and the wanjie text; 0 or any other value gives
        // the blue outline and wanjie_no. Each branch sets both the background and the color, so a
        // recycled tag never keeps the other state's look.
        if (item.getFinish_flag() == 1) {//完结
            Drawable build = new DrawableCreator.Builder().setStrokeColor(ContextCompat.getColor(mContext,R.color.green_68)).setStrokeWidth(2).setCornersRadius(4).build();
            tvBiaoqian.setBackground(build);
            tvBiaoqian.setTextColor(ContextCompat.getColor(mContext,R.color.green_68));
            tvBiaoqian.setText(R.string.wanjie);
        } else {//连载
            Drawable build = new DrawableCreator.Builder().setStrokeColor(ContextCompat.getColor(mContext,R.color.blue_88)).setStrokeWidth(2).setCornersRadius(4).build();
            tvBiaoqian.setBackground(build);
            tvBiaoqian.setTextColor(ContextCompat.getColor(mContext,R.color.blue_88));
            tvBiaoqian.setText(R.string.wanjie_no);
        }

        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Caps the chips at three: six keywords become subList(0,3), a view of the first three,
        // while two keywords are used as they are. An empty list hides the flow layout, so a
        // recycled row shows no old chips.
        if (item.getKeyword().size()>0){
            flowLayout.setVisibility(View.VISIBLE);
            List<String> keywords = null;
            if (item.getKeyword().size()>3){
                keywords = item.getKeyword().subList(0,3);
            }else {
                keywords = item.getKeyword();
            }
            flowLayout.setAdapter(new TagAdapter<String>(keywords) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated without attaching to the parent, since the flow layout adds the
                    // returned view itself.
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tv_flowlayout, flowLayout, false);
                    view.setText(s);
                    return view;
                }
            });
        }else {
            flowLayout.setVisibility(View.GONE);
        }
    }
}
