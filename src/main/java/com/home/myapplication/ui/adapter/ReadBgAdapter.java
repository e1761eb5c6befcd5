/*
 * Binds each reading-background choice to a rounded swatch filled with its colour and outlined in
 * black_66. A marker view is shown on the option flagged as chosen.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.ReadBgBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class ReadBgAdapter extends BaseQuickAdapter<ReadBgBean, BaseViewHolder> {
    public ReadBgAdapter(@Nullable List<ReadBgBean> data) {
        super(R.layout.adapter_read_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBgBean item) {
        View view = helper.getView(R.id.tv_item_ng);
        // A new drawable is built on every bind, with 4dp corners and a 1dp stroke converted to
        // pixels (8px and 2px at density 2). getItemColor must give a colour resource id, since it
        // goes through ContextCompat.getColor.
        view.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(4))
                .setSolidColor(ContextCompat.getColor(mContext,item.getItemColor()))
                .setStrokeWidth(SizeUtils.dp2px(1))
                .setStrokeColor(ContextCompat.getColor(mContext,R.color.black_66))
                .build());
        // setGone with true shows the marker and with false sets it GONE. Both branches run, so a
        // recycled swatch does not keep an old state.
        if(item.isOpt()) {
            helper.setGone(R.id.iv_item_ng, true);
        }else{
            helper.setGone(R.id.iv_item_ng, false);
        }


    }
}
