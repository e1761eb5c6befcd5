/*
 * Backs the reading screen: loading a book's chapter list, buying a chapter, adding or removing
 * the book from the shelf and from subscriptions, reporting which chapter was read and for how
 * long, and starting a VIP recharge. Each method sends one ServerApi request through the view's
 * bindToLife transformer and observes it with its own inline Observer. The user-driven actions
 * share one flow. onSubscribe tells the view work has started, and a code of 1 triggers the
 * matching view callback. The server message is toasted whatever the code, and both onError and
 * onComplete call the view's onComplete. The two reporting calls ignore their responses.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.mode.contract.ReadContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReadPresenter extends BasePresenter<ReadContract.View> implements ReadContract.Presenter {
    @Override
    public void getChapterList(int bookId, String sort, int chapterId) {
        // sort and chapterId are passed to the server unchanged; the server decides how they
        // select chapters.
        ServerApi.getChapterListBody(bookId, sort, chapterId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> resultResponse) {
                        // A code other than 1 produces no callback at all. Only a transport error
                        // reaches the view, through onError.
                        if (resultResponse.getCode() == 1) {
                            mView.setChapterList(resultResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure goes to the view's onError, the one place in this class that
                        // reports an error separately from completion.
                        mView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBookPaid(int chapterId, int resId) {
        // The chapter purchase is sent to getBookLongExpend with the chapter id and resId.
        ServerApi.getBookLongExpend(chapterId, resId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.onSubscribe();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (resultResponse.getCode() == 1) {
                            // The response carries no payload, so on success the view receives the
                            // server's message text instead of a data object.
                            mView.setBookPaid(resultResponse.getMsg());
                        }
                        // The message is toasted on success and failure alike, so a refused
                        // purchase still shows the server's text.
                        ToastUtils.showShort(resultResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both ending paths call onComplete, so a failed request ends what
                        // onSubscribe started in the view, just as a finished one does.
                        mView.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                    }
                });
    }

    @Override
    public void getBookShelfAdd(String bookId) {
        // Shelf add, shelf remove, subscribe add and subscribe remove all follow the same flow.
        // They differ only in the endpoint and the success callback, and each of their callbacks
        // checks mView for null before touching the view.
        ServerApi.getBookShelfAdd(bookId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setBookShelfAdd();
                            }
                            // This call sits outside the code check, so the server message appears
                            // both for a successful add and for a refusal.
                            ToastUtils.showShort(resultResponse.getMsg());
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

    @Override
    public void getBookShelfRemove(String bookId) {
        // Mirrors getBookShelfAdd against the delete endpoint. Success maps to setBookShelfRemove,
        // and the message is toasted regardless of code.
        ServerApi.getBookShelfDel(bookId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setBookShelfRemove();
                            }
                            ToastUtils.showShort(resultResponse.getMsg());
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

    @Override
    public void getBookSubscribeAdd(String bookId) {
        // Uses the same flow as the shelf actions, applied to the book's subscription; success
        // calls setBookSubscribeAdd.
        ServerApi.getBookSubscribeAdd(bookId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setBookSubscribeAdd();
                            }
                            ToastUtils.showShort(resultResponse.getMsg());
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

    @Override
    public void getBookSubscribeRemove(String bookId) {
        // Subscription counterpart of getBookShelfRemove: it has the same callbacks, with
        // setBookSubscribeRemove on success.
        ServerApi.getBookSubscribeDel(bookId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (mView != null) {
                            if (resultResponse.getCode() == 1) {
                                mView.setBookSubscribeRemove();
                            }
                            ToastUtils.showShort(resultResponse.getMsg());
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

    @Override
    public void getBookChapterRead(int bookId, int chapterId) {
        // Sends the book and chapter ids to the chapter-read endpoint. Every callback is empty, so
        // neither the result nor a failure reaches the view or the user.
        ServerApi.getChapterRead(bookId, chapterId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {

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
    public void getBookChapterTick(int chapterId, int seconds) {
        // Sends the chapter id and a number of seconds to the tick endpoint. Like
        // getBookChapterRead, it sends and forgets, with no retry on failure.
        ServerApi.getChapterTick(chapterId, seconds)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {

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
    public void getUserVipRechage(int rechargeId) {
        // Starts a VIP recharge for the given rechargeId. Only a code of 1 is reported, through
        // setUserVipRechage. Other codes and errors produce no callback and no toast, unlike the
        // book actions.
        ServerApi.getUserVipRecharge(rechargeId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> resultResponse) {
                        if (resultResponse.getCode() == 1) {
                            mView.setUserVipRechage();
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
