/*
 * Converts dp to pixels using the system display density.
 */
package com.zalravik.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
