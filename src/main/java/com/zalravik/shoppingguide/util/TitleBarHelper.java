/*
 * Fades the title bar background in as the content scrolls.
 */
package com.zalravik.shoppingguide.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.zalravik.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏随滑动渐变
 */
public class TitleBarHelper {

    /**
     * 滑动150dp内标题栏背景从透明变为不透明
     */
    public static void updateTitleBar(Context context, int scrollY, int oldScrollY, LinearLayout titleBar) {
        // At density 3, 150 dp is 450 px: scrollY 225 gives 127, 450 or more gives 255, and
        // negatives give 0.
        int alpha = Math.max(0, Math.min(255, scrollY * 255 / DensityUtil.dp2px(150.0)));
        // mutate keeps the alpha change off other views sharing the same drawable state.
        titleBar.getBackground().mutate().setAlpha(alpha);
    }
}
