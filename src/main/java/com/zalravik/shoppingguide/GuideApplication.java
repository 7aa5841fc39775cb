/*
 * Keeps the application Context in a static field when the app starts, so static helpers such as
 * the search keyword prefs can reach it without being passed one.
 */
package com.zalravik.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用：给不带Context调用的静态工具(搜索关键词、剪贴板)提供应用Context
 */
public class GuideApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned here, so getContext returns null until the framework has run this onCreate.
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
