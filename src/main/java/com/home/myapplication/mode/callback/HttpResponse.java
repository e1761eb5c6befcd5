/*
 * Generic envelope for API responses: the payload type is the caller's T, and data may be null, so
 * callers check code before reading it.
 */
package com.home.myapplication.mode.callback;

/**
 * des: 接口统一返回格式 {"code":1,"msg":"","data":{}}，code 为 1 表示成功
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
