/*
 * Loads what the main screen needs: the home init payload, a login looked up by a uuid, and the
 * home recommendations. Each request goes through ServerApi with the view's bindToLife
 * transformer. The view is called only when the response code is 1. Other codes, transport errors
 * and completion are all ignored, so when a request fails the view gets no callback at all. None
 * of these calls shows a loading dialog or a toast.
 */
package com.home.myapplication.mode.presenter;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.HomeAppstartBean;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.MainContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getHomeInit() {
        ServerApi.getHomeInit()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<SplashBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<SplashBean> response) {
                        if (response.getCode() == 1) {
                            // The response message is not used here; only the data reaches the
                            // view.
                            mView.setHomeInit(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLoginUuid(String mUuid) {
        // The uuid is passed through unchanged, and on success the returned login data goes to
        // setLoginUuid.
        ServerApi.getLoginUuid(mUuid)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> resultResponse) {
                        if (resultResponse.getCode() == 1) {
                            mView.setLoginUuid(resultResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getHomeRecommend() {
        ServerApi.getHomeRecommend()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<HomeAppstartBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<HomeAppstartBean> resultResponse) {
                        // Recommendations are forwarded only when the result list is non-empty. A
                        // successful response with zero results therefore leaves the view
                        // untouched, just as a failure does.
                        if (resultResponse.getCode() == 1 && resultResponse.getData().getResult().size() > 0) {
                            mView.setHomeRecommend(resultResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
