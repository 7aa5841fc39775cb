/*
 * Stand-in for Baidu's analytics service (not rebuilt): it only logs the page starts and ends.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "end " + page);
    }
}
