/* Stand-in for OkGo (com.lzy.okgo): a small working replacement written from the app's calls, handing on to okhttp 3. */
package com.lzy.okgo.model;

/**
 * 下载进度
 */
public class Progress {

    /** 已完成的比例，0~1 */
    public float fraction;
}
