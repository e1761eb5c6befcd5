/*
 * Loads and edits the user's book shelf through ServerApi and reports results to the attached
 * view. getBookShelfAll zips the shelf and shelf-resource requests into one list, getMyBookShelf
 * fetches the shelf alone, and getBookSheldDel deletes one entry by id. Each stream goes through
 * the view's bindToLife transformer, which reads mView directly, so the view must be attached
 * before any of these calls. Inside the callbacks, mView is checked for null before use in most
 * places.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.mode.bean.BookShelfResourceBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.mode.contract.BookShelfContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架
 */
public class BookShelfPresenter extends BasePresenter<BookShelfContract.View> implements BookShelfContract.Presenter {

    @Override
    public void getBookShelfAll() {
        // zip emits once both requests have returned. The list keeps the shelf response at index 0
        // and the resource response at index 1, and neither response code is checked before the
        // view receives them. A failure in either request goes to onError.
        Observable.zip(ServerApi.getMyBookShelf(), ServerApi.getBookShelfResource(), new BiFunction<HttpResponse<BookShelfBean>, HttpResponse<BookShelfResourceBean>, List<Object>>() {
            @Override
            public List<Object> apply(HttpResponse<BookShelfBean> bookShelfBeanHttpResponse, HttpResponse<BookShelfResourceBean> bookShelfResourceBeanHttpResponse) throws Exception {
                List<Object> list = new ArrayList<Object>();
                list.add(bookShelfBeanHttpResponse);
                list.add(bookShelfResourceBeanHttpResponse);
                return list;
            }
        })
                .compose(mView.<List<Object>>bindToLife())
                .subscribe(new Observer<List<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Object> objects) {
                        if (mView != null) {
                            // A null or empty list is treated like an error. Otherwise showSuccess
                            // is called before the list is handed to setBookShelfAll.
                            if (objects == null || objects.size() <= 0) {
                                mView.showError();
                            } else {
                                mView.showSuccess();
                                mView.setBookShelfAll(objects);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only showError runs on failure; onComplete does not, since RxJava skips
                        // it after an error.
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

    @Override
    public void getMyBookShelf() {
        // The whole response, including code and message, goes to setMyBookShelf, with no code
        // check in this method.
        ServerApi.getMyBookShelf()
                .compose(mView.<HttpResponse<BookShelfBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<BookShelfBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookShelfBean> bookShelfBeanHttpResponse) {
                        if (mView != null) {
                            mView.setMyBookShelf(bookShelfBeanHttpResponse);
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

    /**
     * id is final so the anonymous observer can pass it back to setDelSuc, which tells the view
     * which entry was deleted.
     */
    @Override
    public void getBookSheldDel(final String id) {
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
                        // setDelSuc runs only on code 1, but the server message is toasted for
                        // every code, success or failure.
                        if (simpleResponse.getCode() == 1) {
                            mView.setDelSuc(id);
                        }
                        ToastUtils.showShort(simpleResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still ends in mView.onComplete, matching the normal completion
                        // path, so the view's completion handling runs either way.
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
}
