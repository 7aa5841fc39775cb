/*
 * Reports a page view to the statistics SDK as a page_view event carrying the page name.
 */
package com.zalravik.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.EventStatSdk;

/**
 * 页面浏览埋点
 */
public class PageStatUtil {

    public static void recordPageView(Context context, String pageName) {
        EventStatSdk.onEvent(context, "page_view", pageName);
    }
}
