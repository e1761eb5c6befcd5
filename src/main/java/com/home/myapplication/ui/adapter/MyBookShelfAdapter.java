/*
 * Binds each bookshelf entry to a row with its name, its cover and a selection icon. The icon's
 * visibility follows one flag shared by all rows.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class MyBookShelfAdapter extends BaseQuickAdapter<BookShelfBean.BookshelfBean, BaseViewHolder> {
    /**
     * Read only in convert, so a change made through setViewGone reaches rows only as they are
     * bound again. The caller has to refresh the list to update rows already on screen.
     */
    private boolean mIsViewGone = false;

    public MyBookShelfAdapter(@Nullable List<BookShelfBean.BookshelfBean> data) {
        super(R.layout.adapter_mybookshelf, data);
    }

    public void setViewGone(boolean gone) {
        mIsViewGone = gone;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean.BookshelfBean item) {
        helper.setText(R.id.tv_bookName, item.getBook_name());

        //封面
        ImageView imageView = helper.getView(R.id.iv_bookCover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);

        ImageView iv_sel = helper.getView(R.id.iv_sel);
        iv_sel.setVisibility(mIsViewGone ? View.GONE : View.VISIBLE);
        // Taps on the selection icon go to the adapter's child-click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.iv_sel);
    }
}
