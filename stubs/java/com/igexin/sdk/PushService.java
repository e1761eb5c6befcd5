/* Plain stand-in for Getui push (com.igexin.sdk): a service that receives nothing. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务，app 的 GeTuiPushService 继承它；这里不连推送服务器
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
