/* Plain stand-in for TalkingData (com.tendcloud.tenddata): events are recorded in memory, nothing is sent. */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 统计：每个事件记成一行 "事件id|标签|属性"，留在内存里
 */
public class TCAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String appId, String channelId) {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> attrs) {
        EVENTS.add(eventId + "|" + (label == null ? "" : label) + "|" + (attrs == null ? "" : attrs));
    }
}
