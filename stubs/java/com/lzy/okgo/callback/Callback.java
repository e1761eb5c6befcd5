/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 请求回调。convertResponse 在网络线程，其余在主线程。
 */
public interface Callback<T> extends Converter<T> {

    /** 请求生成之前，可以再加头和参数 */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
