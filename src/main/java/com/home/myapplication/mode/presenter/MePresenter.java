/*
 * Fetches the account data for the profile screen and switches the view between its success, empty
 * and error states. A code of 1 shows the success state and then hands the data to the view. Any
 * other code shows the empty state, and a transport failure shows the error state. Completion does
 * nothing.
 */
package com.home.myapplication.mode.presenter;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.AccountBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.MeContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    @Override
    public void getAccountBody() {
        ServerApi.getAccountBody()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<AccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<AccountBean> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                // showSuccess is called before setAccountBody, so the success
                                // state is in place before the data is set.
                                mView.showSuccess();
                                mView.setAccountBody(resultResponse.getData());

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
                    }
                });
    }
}
