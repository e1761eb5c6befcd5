/*
 * Fetches the account data through ServerApi and reports back to the attached view. A response
 * code of 1 shows success and hands over the payload, any other code shows the empty state, and a
 * stream error shows the error state.
 */
package com.home.myapplication.mode.presenter;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.AccountBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.AccountContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    @Override
    public void getAccountBody(){
        // compose(mView.bindToLife()) reads mView before subscribing, so a view must be attached
        // when this is called; the null checks inside the callbacks only cover mView being null
        // when results arrive.
        ServerApi.getAccountBody().compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<AccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResponse<AccountBean> hdResponse) {
                        if(mView!=null){
                            // Only code 1 counts as success, and showSuccess runs before
                            // setAccountBody receives the data.
                            if(hdResponse.getCode() == 1){
                                mView.showSuccess();
                                mView.setAccountBody(hdResponse.getData());
                            }else{
                                mView.showEmpty();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null){
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
