/*
 * Fetches the book room screen's data through ServerApi and forwards results to the attached view.
 * getBookRoomAll loads the drawer and the first body page together, while getBookRoomBody and
 * getBookRoomDrawer fetch one part each. Each stream is passed through the view's bindToLife
 * transformer before subscribing, and every non-empty callback checks mView for null first. The
 * single-request methods treat response code 1 as success, and every error path still ends with
 * the view's onComplete, because RxJava delivers either onError or onComplete, never both.
 */
package com.home.myapplication.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BasePresenter;
import com.home.myapplication.mode.bean.BookRoomBean;
import com.home.myapplication.mode.bean.BookRoomContract;
import com.home.myapplication.mode.bean.BookRoomDrawerBean;
import com.home.myapplication.mode.callback.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 书房
 */
public class BookRoomPresenter extends BasePresenter<BookRoomContract.View> implements BookRoomContract.Presenter {
    /**
     * Loads the drawer and the first body page, page "1", together, with no finish, sort or
     * length filter. mView must be attached when this is called, because bindToLife is read from it before
     * any null check.
     */
    @Override
    public void getBookRoomAll(String channel) {
        // zip waits for one emission from each request and pairs them, so the view gets nothing
        // until both have returned; if either request fails, the zipped stream goes straight to
        // onError.
        Observable.zip(ServerApi.getBookRoomDrawer(channel), ServerApi.getBookRoomBody("1", channel, null, null, null), new BiFunction<HttpResponse<List<BookRoomDrawerBean>>, HttpResponse<BookRoomBean>, List<Object>>() {
            @Override
            public List<Object> apply(HttpResponse<List<BookRoomDrawerBean>> drawer, HttpResponse<BookRoomBean> body) throws Exception {
                // The order is fixed: index 0 is the drawer response and index 1 is the body
                // response. Neither response code is checked here, so both reach setBookRoomAll
                // exactly as they came.
                List<Object> data = new ArrayList<>();
                data.add(drawer);
                data.add(body);
                return data;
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
                            mView.setBookRoomAll(objects);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete, so mView.onComplete is
                        // called here as well, after showError.
                        if (mView != null) {
                            mView.showError();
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
     * Fetches one body page with the given filters. Null filters are passed through unchanged, as
     * getBookRoomAll does for page "1".
     */
    @Override
    public void getBookRoomBody(String page, String channel, String finish, String sortId, String lengthType) {
        ServerApi.getBookRoomBody(page, channel, finish, sortId, lengthType)
                .compose(mView.<HttpResponse<BookRoomBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<BookRoomBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookRoomBean> bookRoomBeanHttpResponse) {
                        if (mView != null) {
                            // Code 1 hands the data to setBookRoomBody. Any other code hands the
                            // server message to setBookRoomBodyFal instead.
                            if (bookRoomBeanHttpResponse.getCode() == 1) {
                                mView.setBookRoomBody(bookRoomBeanHttpResponse.getData());
                            } else {
                                mView.setBookRoomBodyFal(bookRoomBeanHttpResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A request failure reuses the failure callback with an empty message,
                            // since there is no server message to pass on.
                            mView.setBookRoomBodyFal("");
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
     * Unlike the other two methods in this class, this one reports the start of the request to the
     * view through onSubscribe.
     */
    @Override
    public void getBookRoomDrawer(String channel) {
        ServerApi.getBookRoomDrawer(channel)
                .compose(mView.<HttpResponse<List<BookRoomDrawerBean>>>bindToLife())
                .subscribe(new Observer<HttpResponse<List<BookRoomDrawerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookRoomDrawerBean>> listHttpResponse) {
                        if (mView != null) {
                            if (listHttpResponse.getCode() == 1) {
                                List<BookRoomDrawerBean> list = listHttpResponse.getData();
                                mView.setBookRoomDrawer(list);
                            } else {
                                // A non-1 code only toasts the server message. The view gets no
                                // drawer update, only the completion call.
                                ToastUtils.showShort(listHttpResponse.getMsg());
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
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }
}
