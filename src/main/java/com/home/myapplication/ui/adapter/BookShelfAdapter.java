/*
 * Binds shelf entries that are either real books or special tiles: an end tile, a top-activity
 * tile, ads and recommendations. An edit flag set through setViewOpt decides whether delete
 * checkboxes appear. Each checkbox takes its checked state from the entry's isOpt, and taps on it
 * go to the adapter's child-click listener.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.app.GlideApp;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class BookShelfAdapter extends BaseQuickAdapter<BookShelfBean.BookshelfBean, BaseViewHolder> {
    private boolean mIsCheck=false;//是否编辑展示条目index

    public BookShelfAdapter(@Nullable List<BookShelfBean.BookshelfBean> data) {
        super(R.layout.adapter_bookshelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean.BookshelfBean item) {
        ImageView view = helper.getView(R.id.iv_item_cover);
        CheckBox checkBox=helper.getView(R.id.cb_del);


        // In edit mode, special tiles hide their checkbox with INVISIBLE, which keeps its space;
        // outside edit mode the checkbox is GONE.
        if (mIsCheck){
            if (item.isAd()||item.isEnd()||item.isRec()||item.isTopActivity()) {
                checkBox.setVisibility(View.INVISIBLE);
            }else {
                checkBox.setVisibility(View.VISIBLE);
            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state is read from the entry on each bind, so a recycled view shows this
        // entry's choice rather than the previous one's.
        checkBox.setChecked(item.isOpt());
        helper.addOnClickListener(R.id.cb_del);

        // The end tile and the top-activity tile show a fixed image and message and hide the book
        // info block; only ordinary entries load a cover and fill in the name and author.
        if (item.isEnd()) {
            GlideApp.with(mContext).load(R.mipmap.f1_list_bg).into(view);
            helper.setGone(R.id.tv_item_end_msg,true)
                    .setText(R.id.tv_item_end_msg,"添加你喜欢的小说");
            helper.setGone(R.id.ll_item_book_info,false);
        } else if (item.isTopActivity()) {
            helper.setGone(R.id.tv_item_end_msg,true)
                    .setText(R.id.tv_item_end_msg,"每日送会员");
            GlideApp.with(mContext).load(R.mipmap.f1_shelf_dzp).into(view);
            helper.setGone(R.id.ll_item_book_info,false);
        }else {
            helper.setGone(R.id.tv_item_end_msg,false);
            helper.setGone(R.id.ll_item_book_info,true);
            GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,view);
            helper.setText(R.id.tv_item_author,item.getBook_name());
            // Ads show the author value as it is, while books get the "By：" prefix in front of the
            // author name.
            if (item.isAd()){
                helper.setText(R.id.tv_item_msg,item.getAuthor());
            }else {
                helper.setText(R.id.tv_item_msg,"By："+item.getAuthor());
            }
        }
    }

    /**
     * Only stores the flag; rows already on screen change their checkboxes the next time they are
     * bound.
     */
    public void setViewOpt(boolean isOpt){
        mIsCheck = isOpt;
    }
}
