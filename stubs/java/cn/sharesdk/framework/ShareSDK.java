/* Plain stand-in for ShareSDK (cn.sharesdk): nothing is sent; a share reports onComplete on the main thread. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
