/*
 * Receives broadcasts and branches on the intent action, comparing it against a fixed set of
 * push-service action strings. Three branches read one value each: the registration branch reads a
 * registration ID string, the notification-received branch reads a notification ID, and the
 * connection branch reads a boolean. The remaining actions have empty branches. Any exception
 * thrown while handling is caught and printed. The printBundle helper turns a Bundle into a
 * multi-line text dump, picking a typed getter per key and expanding the JSON extra into one line
 * per field.
 */
package com.home.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // getExtras() returns null when the intent carries no extras, so the bundle reads below
        // can throw; the surrounding catch keeps that from escaping onReceive.
        try {
            bundle = intent.getExtras();
            // Calling equals on the constant means a null action simply matches no branch.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Bundle.getInt yields 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Falls back to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one line per bundle entry, each starting with a newline, so an empty bundle gives ""
     * and any other bundle gives text with a leading line break.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys use typed getters because their values are int and boolean; every
            // other key is read with getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    // Each top-level JSON field becomes its own line. For example, {"a":"1","b":2}
                    // yields "[a - 1]" and "[b - 2]", because optString renders the number as
                    // text. If the JSON is malformed, the constructor throws, nothing is appended
                    // for this key, and the loop moves on.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String jsonKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + jsonKey + " - " + json.optString(jsonKey) + "]");
                    }
                } catch (JSONException ignored) {
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
