/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.convert;

/**
 * 把 okhttp 的响应转成需要的类型（在网络线程调用）
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
