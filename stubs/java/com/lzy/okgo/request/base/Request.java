/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * 请求的公共部分：地址、请求头、参数、转换器。
 * okhttp 的请求在 getRawCall() 时才生成，所以 onStart 里加的头和参数都会发出去。
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;

    /**
     * Starts with no headers or params; OkGo's Request also copies OkGo's common headers and
     * params and adds Accept-Language and User-Agent.
     */
    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public abstract HttpMethod getMethod();

    /** 按当前的头和参数生成 okhttp 请求 */
    protected abstract okhttp3.Request generateRequest();

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * 异步执行。回调的类型由回调自己决定（ApkUpdateUtil 里 OkGo.get(url) 没写类型也要能接 FileCallback）。
     */
    public void execute(Callback<?> callback) {
        enqueue(callback);
    }

    @SuppressWarnings("unchecked")
    private <C> void enqueue(final Callback<C> callback) {
        callback.onStart((Request<C, ? extends Request>) this);
        final Handler delivery = OkGo.getInstance().getDelivery();
        getRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No retry here; OkGo retries a timed-out call up to its retry count, three by
                // default, before reporting an error.
                deliverError(delivery, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    deliverError(delivery, callback, new IOException("HTTP " + code + " " + url));
                    return;
                }
                final C body;
                // Always parses with the callback, so a converter set through converter() goes
                // unused; OkGo uses that converter first and falls back to the callback.
                try {
                    // 解析在网络线程
                    body = callback.convertResponse(rawResponse);
                } catch (Throwable t) {
                    rawResponse.close();
                    deliverError(delivery, callback, t);
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static <C> void deliverError(Handler delivery, final Callback<C> callback, final Throwable t) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<C>error(t));
                callback.onFinish();
            }
        });
    }
}
