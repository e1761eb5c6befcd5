/*
 * Binds a recommended book into a row on the details screen, showing its cover image and title.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.RecommendBooksBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class DetailsRecAdapter extends BaseQuickAdapter<RecommendBooksBean.BooksBean, BaseViewHolder> {
    public DetailsRecAdapter(@Nullable List<RecommendBooksBean.BooksBean> data) {
        super(R.layout.adapter_details_rec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBooksBean.BooksBean item) {
        // The id tv_item_cover has to name an ImageView in adapter_details_rec, because the result
        // is assigned to an ImageView.
        ImageView imageView=helper.getView(R.id.tv_item_cover);
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,imageView);
        helper.setText(R.id.tv_item_title,item.getTitle());
    }
}
