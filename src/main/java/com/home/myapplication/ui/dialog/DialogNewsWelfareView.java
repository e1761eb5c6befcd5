/*
 * Welfare popup showing either the drawable passed in or the bundled dialog_news_fuli image. A tap
 * on the image is reported to a DialogNewsWelfareListener, and the close button logs an
 * Interstitial_close event through TDStatistics before dismissing. The dialog can be cancelled by
 * back press or outside touch, and showDialog opens it with the DialogNeswAnimation style.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.home.myapplication.R;
import com.home.myapplication.app.GlideApp;
import com.home.myapplication.constants.TDStatistics;

/**
 * @Description 福利弹出框
 */

public class DialogNewsWelfareView extends BaseDialog<DialogNewsWelfareView> {


    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Null when the one-argument constructor is used, which makes initView fall back to the
     * bundled image.
     */
    private Drawable mImage;

    public DialogNewsWelfareView(Context context) {
        super(context);
    }

    public DialogNewsWelfareView(Context context, Drawable image) {
        super(context);
        this.mImage = image;

    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_news_welfare, null);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, since ivCover is assigned by the binding.
        initView();
        return view;
    }

    private void initView() {
        if (mImage != null) {
            //加载本地图片
            GlideApp.with(mContext).load(mImage).into(ivCover);
        } else {
            //加载默认福利图片
            GlideApp.with(mContext).load(R.mipmap.dialog_news_fuli).into(ivCover);
        }
    }

    @Override
    public void setUiBeforShow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.iv_cover, R.id.iv_dialog_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover://点击福利图片
                // The image tap does not dismiss the dialog. The listener decides what follows,
                // and nothing happens if none is set.
                if (mDialogNewsWelfareListener != null) {
                    mDialogNewsWelfareListener.onClick();
                }
                break;
            case R.id.iv_dialog_close://点击关闭弹出框
                TDStatistics.onEvent(mContext,"Interstitial_close");
                dismiss();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        super.show(R.style.DialogNeswAnimation);
    }


    public DialogNewsWelfareListener mDialogNewsWelfareListener;

    public interface DialogNewsWelfareListener {
        void onClick();
    }

    public void setDialogNewsWelfareListener(DialogNewsWelfareListener dialogNewsWelfareListener) {
        mDialogNewsWelfareListener = dialogNewsWelfareListener;
    }
}
