/*
 * Drives the login screen's three server calls: requesting a verification code, logging in with
 * phone, code and invite code, and binding a phone to the user. Each call goes through ServerApi
 * and then through the transformer the view returns from bindToLife. An inline Observer shows the
 * shared loading dialog when the subscription starts and dismisses it when the stream ends. A
 * response code of 1 is treated as success and forwarded to the view; any other code shows the
 * server's message as a short toast. Transport failures only close the dialog and show no message.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.mode.contract.LoginContract;
import com.home.myapplication.ui.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Supplied by the caller and shared by all three requests, so overlapping requests show and
     * dismiss the same dialog instance.
     */
    private LoadingDialog mLoadingDialog;

    public LoginPresenter(LoadingDialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    @Override
    public void getVCode(String phone, String areaCode) {
        ServerApi.getVCode(phone, areaCode)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any result is delivered, so the dialog is
                        // visible for the whole request.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setVCode();
                            } else {
                                ToastUtils.showShort(resultResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream ends with either onError or onComplete, never both, so each
                        // request dismisses the dialog once on whichever path it ends.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void getLogin(String phone, String vcode, String inviteCode) {
        ServerApi.getLogin(phone, vcode, inviteCode)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                // Only the login data is passed on; on success the response
                                // message is dropped.
                                mView.setLogin(resultResponse.getData());
                            } else {
                                ToastUtils.showShort(resultResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void getUserBind(String phone, String vcode) {
        ServerApi.getUserBind(phone, vcode)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> resultResponse) {
                        if (mView != null) {
                            // && binds tighter than ||, so this reads as code == 1 or (data
                            // present and isGoLogin). For example, code 0 with data whose
                            // isGoLogin is true still reaches setLogin. Code 0 with null data
                            // falls through to the toast.
                            if (resultResponse.getCode() == 1 || resultResponse.getData() != null && resultResponse.getData().isGoLogin()) {
                                mView.setLogin(resultResponse.getData());
                            } else {
                                ToastUtils.showShort(resultResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
