/* Plain stand-in for ShareSDK (cn.sharesdk): nothing is sent; a share reports onComplete on the main thread. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
