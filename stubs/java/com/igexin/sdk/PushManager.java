/* Plain stand-in for Getui push (com.igexin.sdk): initialize starts the app's push service, nothing is received. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** 启动 app 自己的推送服务 */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
