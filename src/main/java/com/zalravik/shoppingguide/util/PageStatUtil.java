package com.zalravik.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

/**
 * 页面浏览埋点
 */
public class PageStatUtil {

    public static void recordPageView(Context context, String pageName) {
        i.a(context, "page_view", pageName);
    }
}
