/*
 * Drives the book detail screen through ServerApi. getDetailsBody loads the book,
 * getRecommentBooks loads related books, and four toggle calls add or remove the book from the
 * shelf and from subscriptions. Every request passes through the view's bindToLife transformer
 * before subscribing, so the view must be attached when any of these methods is called. The four
 * toggle calls share one pattern: mView.onSubscribe when the request starts, a view callback only
 * on code 1, a toast of the server message for every code, and mView.onComplete after both success
 * and error.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.bean.RecommendBooksBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.mode.contract.DetailsContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 详情页
 */
public class DetailsPresenter extends BasePresenter<DetailsContract.View> implements DetailsContract.Presenter {
    /**
     * Three outcomes are told apart by response code. Code 1 shows content and binds the data,
     * code 0 passes the server message to setBookDetailSold, and any other code shows the empty
     * state.
     */
    @Override
    public void getDetailsBody(String id) {
        ServerApi.getDetailsBody(id)
                .compose(mView.<HttpResponse<DetailsBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<DetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<DetailsBean> detailsBeanHttpResponse) {
                        if (mView != null) {
                            if (detailsBeanHttpResponse.getCode() == 1) {
                                mView.showSuccess();
                                mView.setDetailsBody(detailsBeanHttpResponse.getData());
                            } else if (detailsBeanHttpResponse.getCode() == 0) {//未上架
                                mView.setBookDetailSold(detailsBeanHttpResponse.getMsg());
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    // Neither this path nor onComplete calls mView.onComplete. The detail load
                    // therefore ends with showSuccess, setBookDetailSold, showEmpty or showError
                    // alone.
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

    /**
     * The id is sent to the server unchanged. setBookShelfAdd takes no argument, so the view is
     * told only that the add succeeded, not which id was added.
     */
    @Override
    public void getBookShelfAdd(String id) {
        ServerApi.getBookShelfAdd(id)
                .compose(mView.<SimpleResponse<Void>>bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> simpleResponse) {
                        if (mView != null) {
                            if (simpleResponse.getCode() == 1) {
                                mView.setBookShelfAdd();
                            }
                            // The toast sits outside the code check, so a refusal message from the
                            // server is shown too. It is skipped only when the view is detached.
                            ToastUtils.showShort(simpleResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // onError and onComplete both end with mView.onComplete. RxJava
                            // delivers only one of them, so the view's completion handling runs
                            // either way.
                            mView.onComplete();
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

    /**
     * Calls the same ServerApi.getBookShelfDel endpoint as the book shelf screen's delete. Here
     * the result is reported through setBookShelfRemove, and the id is not passed back.
     */
    @Override
    public void getBookShelfRemove(String id) {
        ServerApi.getBookShelfDel(id)
                .compose(mView.<SimpleResponse<Void>>bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> simpleResponse) {
                        if (mView != null) {
                            if (simpleResponse.getCode() == 1) {
                                mView.setBookShelfRemove();
                            }
                            ToastUtils.showShort(simpleResponse.getMsg());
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
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getBookShelfAdd but calls ServerApi.getBookSubscribeAdd. On code 1
     * the view gets setBookSubscribeAdd.
     */
    @Override
    public void getBookSubscribeAdd(String id) {
        ServerApi.getBookSubscribeAdd(id)
                .compose(mView.<SimpleResponse<Void>>bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> simpleResponse) {
                        if (mView != null) {
                            if (simpleResponse.getCode() == 1) {
                                mView.setBookSubscribeAdd();
                            }
                            ToastUtils.showShort(simpleResponse.getMsg());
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
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Calls ServerApi.getBookSubscribeDel. On code 1 the view gets setBookSubscribeRemove, and the
     * message is toasted either way.
     */
    @Override
    public void getBookSubscribeRemove(String id) {
        ServerApi.getBookSubscribeDel(id)
                .compose(mView.<SimpleResponse<Void>>bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> simpleResponse) {
                        if (mView != null) {
                            if (simpleResponse.getCode() == 1) {
                                mView.setBookSubscribeRemove();
                            }
                            ToastUtils.showShort(simpleResponse.getMsg());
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
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * limit and bookId are passed to the server unchanged.
     */
    @Override
    public void getRecommentBooks(int limit, int bookId) {
        // This stream shows no progress and no errors on the view. Only a successful, non-empty
        // result reaches it, and failures call nothing on the view.
        ServerApi.getRecommentBooks(limit, bookId)
                .compose(mView.<HttpResponse<RecommendBooksBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<RecommendBooksBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<RecommendBooksBean> response) {
                        // A code-1 response holding zero books calls nothing, while one holding
                        // three books passes those three to setRecommentBooks. Any other code is
                        // ignored whatever the list holds.
                        if (response.getCode() == 1 && response.getData().getBooks().size() > 0) {
                            mView.setRecommentBooks(response.getData().getBooks());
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
