/* Plain stand-in for ShareSDK (cn.sharesdk): nothing is sent; a share reports onComplete on the main thread. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
