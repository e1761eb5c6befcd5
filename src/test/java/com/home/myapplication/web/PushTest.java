/*
 * Checks the manifest wiring that push needs. The application's creation must have started
 * GeTuiPushService, which must be declared. Each of the six JPush broadcast actions, sent with the
 * app's category and package, must resolve to exactly one receiver, MyReceiver.
 */
package com.home.myapplication.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.home.myapplication.receiver.GeTuiPushService;
import com.home.myapplication.receiver.MyReceiver;
import com.home.myapplication.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J10: the push receiver and the push service the start-up asks for. */
@RunWith(AppTestRunner.class)
public class PushTest {

    /**
     * Suffixes of the broadcast actions; each is prefixed with "cn.jpush.android.intent." before
     * the query.
     */
    private static final String[] ACTIONS = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED",
            "NOTIFICATION_OPENED", "ACTION_RICHPUSH_CALLBACK", "CONNECTION"};

    /** The start-up starts the declared GeTuiPushService. */
    @Test
    public void startUpStartsThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application is created before the test body runs. The first service it started is
        // still queued here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GeTuiPushService.class.getName(), started.getComponent().getClassName());
        // getServiceInfo throws NameNotFoundException when the manifest does not declare the
        // component, so reaching the end of the test proves the declaration.
        app.getPackageManager().getServiceInfo(new ComponentName(app, GeTuiPushService.class), 0);
    }

    /** Each of the six broadcasts reaches MyReceiver. */
    @Test
    public void receiverIsRegisteredForEachBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : ACTIONS) {
            // The query resolves against the manifest's receiver filters. Each action must match
            // exactly one receiver, and it must be MyReceiver.
            Intent bare = new Intent("cn.jpush.android.intent." + action).addCategory("com.hwly.cwgpro").setPackage(app.getPackageName());
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(bare, 0);
            assertEquals(action, 1, receivers.size());
            assertEquals(MyReceiver.class.getName(), receivers.get(0).activityInfo.name);
        }
    }
}
