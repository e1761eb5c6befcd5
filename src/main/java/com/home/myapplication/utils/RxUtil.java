/*
 * Wraps an OkGo GET or POST in an Observable that runs the call synchronously on an io thread and
 * delivers on the main thread. Each request gets a JsonConvert for the target type. It then goes
 * through the shared SIGN_CALLBACK's onStart for the common headers, parameters and signature
 * before the raw OkHttp call is built and executed. The converted body is emitted once, followed
 * by completion.
 */
package com.home.myapplication.utils;

import com.home.myapplication.mode.callback.EncriptStringCallback;
import com.home.myapplication.mode.callback.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

/**
 * des: OkGo 请求转成 Observable
 *      加上 EncriptStringCallback 的公共头、公共参数和签名，用 JsonConvert 解析；
 *      在 io 线程请求，结果回到主线程。404 和 5xx 走 onError，其余状态码都交给 JsonConvert 解析。
 */
public class RxUtil {

    /**
     * Same as the four-argument form, with no parameters.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Type type) {
        return request(method, url, type, null);
    }

    /**
     * Nothing is sent until subscription, and every subscriber triggers its own HTTP call.
     */
    public static <T> Observable<T> request(final HttpMethod method, final String url, final Type type, final HttpParams params) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    Request<T, ?> request = method == HttpMethod.GET ? OkGo.<T>get(url) : OkGo.<T>post(url);
                    if (params != null) {
                        request.params(params);
                    }
                    request.converter(new JsonConvert<T>(type));
                    // 公共头、公共参数和签名
                    SIGN_CALLBACK.onStart((Request) request);

                    // getRawCall builds the OkHttp call from the request as it stands, so params,
                    // converter and signing must all be applied before this point.
                    Call call = request.getRawCall();
                    // Disposing the subscription cancels the in-flight call, which makes execute
                    // throw and lands in the catch block.
                    emitter.setCancellable(call::cancel);
                    okhttp3.Response response = call.execute();
                    int code = response.code();
                    // For example, a 404 or 503 closes the body and fails with an IOException
                    // naming the code and URL. A 401 or 403 still goes to JsonConvert.
                    if (code == 404 || code >= 500) {
                        response.close();
                        emitter.tryOnError(new IOException("HTTP " + code + " " + url));
                        return;
                    }
                    T body = request.getConverter().convertResponse(response);
                    emitter.onNext(body);
                    emitter.onComplete();
                } catch (Throwable e) {
                    // tryOnError drops the error when the subscriber has already disposed, instead
                    // of routing it to RxJava's global error handler.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** 只借用它的 onStart/sign，不会收到结果 */
    private static final EncriptStringCallback SIGN_CALLBACK = new EncriptStringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
        }
    };
}
