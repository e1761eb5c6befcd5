/*
 * Loads the featured page body for a pageType through ServerApi and maps the outcome onto the
 * view. Code 1 shows content and hands over the whole response, any other code shows the empty
 * state, and a request failure shows the error state.
 */
package com.home.myapplication.mode.presenter;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.ChoicenessContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 精选
 */
public class ChoicenessPresenter extends BasePresenter<ChoicenessContract.View> implements ChoicenessContract.Presneter {


    /**
     * mView is read for bindToLife before subscribing, so the view must be attached first. The
     * view's onComplete is forwarded only when the stream ends without an error.
     */
    @Override
    public void getChoicenessBody(String pageType) {
        ServerApi.getChoicenessBody(pageType)
                .compose(mView.<HttpResponse<ChoicenessBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<ChoicenessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse<ChoicenessBean> choicenessBeanHttpResponse) {
                        if (mView != null) {
                            if (choicenessBeanHttpResponse.getCode() == 1) {
                                mView.showSuccess();
                                // The full response is passed to setChoicenessBody, not only its
                                // data.
                                mView.setChoicenessBody(choicenessBeanHttpResponse);
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }
}
