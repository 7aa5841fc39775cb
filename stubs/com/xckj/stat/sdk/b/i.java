/*
 * Stand-in for the xckj statistics SDK's event recorder (obfuscated name i; not rebuilt): a(...)
 * records a click event, b(...) a page start, d() a page end. It only logs them.
 */
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {
    private static final String TAG = "EventStat";

    public static void a(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void b(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void d() {
        Log.d(TAG, "page end");
    }
}
