/*
 * Binds book entries into a caller-supplied layout, showing each entry's send_at value in the
 * title view and loading its cover image.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookShelfGoodBookBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class BookGoodRecAdapter extends BaseQuickAdapter<BookShelfGoodBookBean.MsgsBean,BaseViewHolder> {

    public BookGoodRecAdapter(int layoutResId, @Nullable List<BookShelfGoodBookBean.MsgsBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookShelfGoodBookBean.MsgsBean item) {
        helper.setText(R.id.iv_item_title,item.getSend_at());
        ImageView view = helper.getView(R.id.iv_item_cover);
        // The cover loads through GlideAppUtil with default_chang as the fallback resource, so the
        // item layout must hold an ImageView with id iv_item_cover.
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_chang,view);

    }
}
