/* Plain stand-in for ShareSDK (cn.sharesdk): nothing is sent; a share reports onComplete on the main thread. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
