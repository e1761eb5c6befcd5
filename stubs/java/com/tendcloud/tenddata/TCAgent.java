/* Plain stand-in for TalkingData (com.tendcloud.tenddata): events are accepted, nothing is recorded or sent. */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * 统计：接收事件，不记录
 */
public class TCAgent {

    public static void init(Context context, String appId, String channelId) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> attrs) {
    }
}
