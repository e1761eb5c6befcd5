/*
 * Binds each book of this bookshelf list to a row that shows only its cover image, with
 * default_cover passed as the fallback resource. No title or other text is set, so the cover is
 * the only content that changes per item.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookShelfBtmBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class MyBookShelfVipAdapter extends BaseQuickAdapter<BookShelfBtmBean.BooksBean, BaseViewHolder> {
    public MyBookShelfVipAdapter(@Nullable List<BookShelfBtmBean.BooksBean> data) {
        super(R.layout.adapter_vipbookshelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBtmBean.BooksBean item) {
        //封面
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);


    }
}
