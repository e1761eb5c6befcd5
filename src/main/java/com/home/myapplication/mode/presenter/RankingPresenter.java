/*
 * Requests the ranking for a sort type and channel and reports the outcome to the view. A response
 * counts as filled only when its code is 1 and its rank list has at least one entry. In that case
 * the whole response, not just its data, is passed to setRankBody. Every other outcome, including
 * a transport error, ends in setOnRankBodyFul.
 */
package com.home.myapplication.mode.presenter;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.RankingContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the ranking list, loaded by sort type and channel.
 */
public class RankingPresenter extends BasePresenter<RankingContract.View> implements RankingContract.Presneter {

    @Override
    public void getRankBody(String sortType, String channel) {
        ServerApi.getRankingBody(sortType, channel)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<RankingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<RankingBean> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1 && resultResponse.getData().getRank_list().size() > 0) {
                                mView.setRankBody(resultResponse);
                            } else {
                                mView.setOnRankBodyFul();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.setOnRankBodyFul();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // onComplete is reached only when the stream finishes normally. After
                            // an error the view gets setOnRankBodyFul but not onComplete.
                            mView.onComplete();
                        }
                    }
                });
    }
}
