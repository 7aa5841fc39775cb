/*
 * Stand-in for the xckj statistics SDK's page and click events (not rebuilt): it only logs them.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class EventStatSdk {
    private static final String TAG = "EventStatSdk";

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "start " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "end");
    }
}
