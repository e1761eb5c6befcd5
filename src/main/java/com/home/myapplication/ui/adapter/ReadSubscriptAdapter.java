/*
 * Binds one subscribed book into a row with cover, book name, author, the chapter last read, the
 * latest chapter and a go-read button. It uses the same label strings as the reading-history rows,
 * and the caller-supplied layout must contain every id used here.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.ReadSubscriptBean;
import com.home.myapplication.utils.GlideAppUtil;

import java.util.List;

public class ReadSubscriptAdapter extends BaseQuickAdapter<ReadSubscriptBean.UserSubscribeBean, BaseViewHolder> {
    public ReadSubscriptAdapter(int layoutResId, @Nullable List<ReadSubscriptBean.UserSubscribeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadSubscriptBean.UserSubscribeBean item) {
        //封面
        ImageView imageView=helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,imageView);

        helper.setText(R.id.tv_item_title,item.getBook_name())
                .setText(R.id.tv_item_author,item.getAuthor())
                .setText(R.id.tv_item_update_chapter, mContext.getString(R.string.read_history_tv_duchapter)+item.getChapter())
                .setText(R.id.tv_item_new_chapter,mContext.getString(R.string.read_history_tv_newchapter)+item.getEnd_chapter());

        // The go-read view sends its taps to the adapter's child-click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.tv_item_go_read);
    }
}
