package com.home.myapplication.mode.callback;

/**
 * des: 不关心 data 的返回 {"code":1,"msg":""}，用作 SimpleResponse<Void>
 */
public class SimpleResponse<T> {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
