/*
 * Runs the search screen's two requests: a paged keyword search and a hot list. Both go through
 * ServerApi with the view's bindToLife transformer, and every view call is guarded by a null check
 * on mView. The keyword search reports success or failure to the view and then signals completion.
 * The hot list only reports success, and otherwise toasts the server message.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.bean.SearchBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.SearchContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void getSearchBody(String searchContent, int mPage) {
        // mPage is passed straight to the server. The presenter keeps no page state, so the caller
        // decides which page to request.
        ServerApi.getSearchBody(searchContent, mPage)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<SearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<SearchBean> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setSearchBody(resultResponse.getData());
                            } else {
                                // Any code other than 1 calls setSerarchBodyFul, and the server
                                // message is not shown.
                                mView.setSerarchBodyFul();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete comes only after a normal finish. onError ends the loading
                        // state the same way.
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void getSearchHot() {
        ServerApi.getSearchHot()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<RankingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<RankingBean> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                // The hot list is typed as RankingBean, the same type the ranking
                                // screen loads.
                                mView.setSearchHot(resultResponse.getData());
                            } else {
                                ToastUtils.showShort(resultResponse.getMsg());
                            }
                        }
                    }

                    // Transport errors on the hot list are dropped, with no toast and no view
                    // callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
