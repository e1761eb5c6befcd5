/*
 * Binds book entries in two layouts chosen per entry: entries flagged by isNine use
 * adapter_bookroom2 and the rest use adapter_bookroom1. Every row gets a cover, title, description
 * and author, a bordered status tag colored by the finish flag, and up to three keyword chips in a
 * flow layout. Only rows of the second layout also get a background color drawn at random from the
 * array passed in.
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookRoomBean;
import com.home.myapplication.utils.GlideAppUtil;
import com.noober.background.drawable.DrawableCreator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BookRoomAdapter extends BaseQuickAdapter<BookRoomBean.BooksBean, BaseViewHolder> {
    /**
     * View-type codes returned by the delegate and tested in convert; each one is bound to its own
     * layout below.
     */
    private static final int TYPE_1 = 0x61;
    private static final int TYPE_2 = 0x62;
    /**
     * Background colors for second-layout rows, supplied by the caller as color values rather than
     * resource ids.
     */
    private int[] mColorArray;
    public BookRoomAdapter(int[] array, @Nullable List<BookRoomBean.BooksBean> data) {
        super(data);
        mColorArray = array;
        setMultiTypeDelegate(new MultiTypeDelegate<BookRoomBean.BooksBean>() {
            @Override
            protected int getItemType(BookRoomBean.BooksBean entity) {
                if (entity.isNine()){//九宫格
                    return TYPE_2;
                }else {
                    return TYPE_1;
                }
            }
        });
        // Both types are registered before any binding, because the base adapter inflates the
        // layout registered for whatever type the delegate returns.
        getMultiTypeDelegate()
                .registerItemType(TYPE_1, R.layout.adapter_bookroom1)
                .registerItemType(TYPE_2, R.layout.adapter_bookroom2);

    }
    @Override
    protected void convert(BaseViewHolder helper, BookRoomBean.BooksBean item) {
        ImageView view = helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,view);
        helper.setText(R.id.tv_item_title,item.getTitle())
                .setText(R.id.tv_item_des,item.getDescription())
                .setText(R.id.tv_item_author,item.getAuthor());

        // Math.random() is in [0,1), so the scaled index stays below the array length: with four
        // colors, 0.73 gives 2.92, which is cast to 2. A new color is picked on every bind, so a
        // row's color can change when it scrolls back into view.
        if (helper.getItemViewType()==TYPE_2){
            int position = (int) (Math.random() * mColorArray.length);
            helper.setBackgroundColor(R.id.view_bg,mColorArray[position]);
        }

        TextView tvBiaoqian = helper.getView(R.id.tv_item_biaoqian);
        // Finished books (flag 1) get a green outline and the wanjie text; any other flag value
        // falls to the blue wanjie_no look. The drawable is built fresh on each bind.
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
        // Shows at most the first three keywords: a list of five gives subList(0,3), a view of its
        // first three entries, and an empty list hides the flow layout. Each chip is inflated from
        // view_tv_flowlayout without attaching, so the flow layout adds it itself.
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
