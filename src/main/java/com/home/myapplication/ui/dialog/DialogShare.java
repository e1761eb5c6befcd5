/*
 * Presents a bottom sheet from which the link, title and text held in a ShareInfoBean are shared
 * to QQ, WeChat or WeChat Moments through ShareSDK. onCreateView inflates the layout and binds it
 * with ButterKnife, which routes the cancel button and the three share buttons to onClick. Each
 * share branch builds its own ShareParams, gets the platform, registers a result listener and then
 * calls share(). A successful share shows a toast and closes the sheet. An error shows the
 * throwable's message and leaves the sheet open, and a cancel does nothing.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.ShareInfoBean;

import java.util.HashMap;

public class DialogShare extends BottomBaseDialog<DialogShare> {
    /**
     * Set once by the constructor and read on every share tap with no null check, so it must be
     * non-null before any share button is pressed.
     */
    private ShareInfoBean mShareInfo;

    public DialogShare(Context context, ShareInfoBean mShareInfo) {
        super(context);
        this.mShareInfo = mShareInfo;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        // Binding must happen after inflation and against this view, otherwise the click handlers
        // have no buttons to attach to.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * One handler serves all four buttons and chooses the branch by view id; an id not listed here
     * does nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_qq_share, R.id.tv_wx_share, R.id.tv_wx_pyq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_qq_share:
                final Platform.ShareParams qShareParams = new Platform.ShareParams();
                qShareParams.setTitle(mShareInfo.getTitle());
                qShareParams.setText(mShareInfo.getContent());
                // The attached image is always the app's launcher icon, not anything taken from
                // mShareInfo.
                Bitmap qqBitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher));
                qShareParams.setImageData(qqBitmap);
                // QQ receives the link through setTitleUrl, while the two WeChat branches pass it
                // through setUrl.
                qShareParams.setTitleUrl(mShareInfo.getLink());
                Platform qShare = ShareSDK.getPlatform(QQ.NAME);
                qShare.removeAccount(true);
                qShare.SSOSetting(false);
                // The listener is registered before share() so that the platform's result
                // callbacks reach this dialog; only onComplete dismisses it.
                qShare.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.showShort("分享成功");
                        dismiss();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // On failure the sheet stays open, so the user can retry or choose another
                        // platform.
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                qShare.share(qShareParams);
                break;
            case R.id.tv_wx_share:
                Platform.ShareParams wxsp = new Platform.ShareParams();
                wxsp.setTitle(mShareInfo.getTitle());
                wxsp.setText(mShareInfo.getContent());
                Bitmap wxBitmap = ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher));
                wxsp.setImageData(wxBitmap);
                wxsp.setUrl(mShareInfo.getLink());
                // The link is shared as a web page built from the title, text, icon and URL.
                wxsp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.removeAccount(true);
                wechat.SSOSetting(false);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.showShort("分享成功");
                        dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                wechat.share(wxsp);
                break;
            case R.id.tv_wx_pyq:
                // Unlike the other two branches, Moments sets no text, only the title, icon and
                // URL.
                Platform.ShareParams pyqsp = new Platform.ShareParams();
                pyqsp.setTitle(mShareInfo.getTitle());
                pyqsp.setImageData(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher)));
                pyqsp.setUrl(mShareInfo.getLink());
                pyqsp.setShareType(Platform.SHARE_WEBPAGE);
                Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
                pyq.removeAccount(true);
                pyq.SSOSetting(false);
                pyq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.showShort("分享成功");
                        dismiss();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                pyq.share(pyqsp);
                break;
        }
    }
}
