/*
 * Shows an app-update prompt and then downloads and installs the new APK. The update's force flag
 * picks one of two dialogs: a forced one whose only action is to update, or one that can be
 * cancelled. Both lead into the same download routine. That routine keeps the progress dialog and
 * the downloaded file in static fields, so they carry over from one call to the next. A successful
 * download is remembered, and later update requests install that file straight away instead of
 * fetching it again.
 */
package com.home.myapplication.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.ui.dialog.DialogForceUpdateView;
import com.home.myapplication.ui.dialog.DialogUpdateApk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ApkUpdateUtil {

    private static DialogUpdateApk dialogUpdateApk;
    private static File downloadedApk;

    /**
     * A force_update of exactly 0 takes the cancellable path; any other value takes the forced
     * path.
     */
    public static void ApkUpdateApp(Context context, final SplashBean.UpdateBean appBean) {

        if (appBean.getForce_update() == 0) { //非强制更新
            initUpdateApp(context, appBean);
        } else {
            initMustUpdateApp(context, appBean);
        }
    }

    /**
     * 强制更新
     */
    private static void initMustUpdateApp(final Context context, final SplashBean.UpdateBean appBean) {
        // The description is the only content shown, and the listener's save callback is the only
        // way this dialog starts the download.
        DialogForceUpdateView dialogForceUpdate = new DialogForceUpdateView(context, appBean.getDesc());
        dialogForceUpdate.setDialogForceUpdateListener(new DialogForceUpdateView.DialogForceUpdateListener() {
            @Override
            public void save() {
                initUpdateDownApp(context, appBean.getUrl());
            }
        });
        dialogForceUpdate.showDialog();
    }

    /**
     * 不强制更新
     */
    private static void initUpdateApp(final Context context, final SplashBean.UpdateBean appBean) {
        final MaterialDialog dialog = new MaterialDialog(context);

        // Replaces literal backslash-n pairs in the description with real line breaks, so the text
        // "a\nb" sent as two characters shows as two lines.
        dialog.title(context.getString(R.string.main_dialog_update))
                .content(appBean.getDesc().replace("\\n", "\n"))
                .btnText(context.getString(R.string.main_dialog_cancel), context.getString(R.string.main_dialog_tv_update))
                .bgColor(ContextCompat.getColor(context, R.color.transparent))
                .titleTextColor(ContextCompat.getColor(context, R.color.black_99))
                .contentTextColor(ContextCompat.getColor(context, R.color.black_99))
                .btnTextColor(ContextCompat.getColor(context, R.color.black_99), ContextCompat.getColor(context, R.color.blue_88));

        // With both flags off, the back key and outside taps do nothing, so the user must press
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The listeners follow the btnText order: the first is for the cancel button, the second
        // for the update button.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        initUpdateDownApp(context, appBean.getUrl());
                    }
                });
        dialog.show();
    }

    /**
     * 下载应用信息
     */
    private static void initUpdateDownApp(final Context context, String url) {
        // Once any download has succeeded, this branch installs that stored file for every later
        // call, whatever url is passed.
        if (downloadedApk != null && !TextUtils.isEmpty(downloadedApk.getAbsolutePath())) {
            InstanllApkUtil.instanllApk(context, downloadedApk);
            return;
        }

        // A dialog left from an earlier call is reused here; onFinish sets the field back to null.
        if (dialogUpdateApk == null) {
            dialogUpdateApk = new DialogUpdateApk(context);
        }

        dialogUpdateApk.show();
        // The download always uses the same file name, so each new download is saved under that
        // same name.
        OkGo.get(url).execute(new FileCallback("cwg.apk") {  //文件下载时，可以指定下载的文件目录和文件名
            @Override
            public void onSuccess(Response<File> response) {
                // Storing the file here lets the next call skip the download.
                downloadedApk = response.body();
                InstanllApkUtil.instanllApk(context, response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1, so 0.427 becomes 42.7 and the int cast cuts it to 42.
                dialogUpdateApk.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onError(Response<File> response) {
                // downloadedApk is not set on failure, so the next request downloads again.
                super.onError(response);
                ToastUtils.showShort(R.string.main_dialog_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialogUpdateApk.dismiss();
                // The next download makes its dialog on the screen that starts it.
                dialogUpdateApk = null;
            }
        });
    }
}
