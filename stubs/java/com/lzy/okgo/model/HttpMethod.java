/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.model;

/**
 * 请求方法，toString() 即方法名
 */
public enum HttpMethod {
    GET,
    POST
}
