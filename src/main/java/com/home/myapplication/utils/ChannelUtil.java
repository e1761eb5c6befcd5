/*
 * Stores the channel in a static field on the first call, so later calls ignore their context and
 * never read the manifest again.
 */
package com.home.myapplication.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

//渠道名：取 AndroidManifest 里的 UMENG_CHANNEL meta-data，没有时为 "official"
public class ChannelUtil {
    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            // Set before the lookup, so a failed lookup or a missing key still leaves "official"
            // stored.
            channel = "official";
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                    // String.valueOf also turns a numeric meta-data value, which Android stores as
                    // a number, into text.
                    channel = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }
}
