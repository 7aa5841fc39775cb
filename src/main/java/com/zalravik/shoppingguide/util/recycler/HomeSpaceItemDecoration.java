/*
 * Passes the fixed list type 10005 and the given spacing to SpaceItemDecoration.
 */
package com.zalravik.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页两列商品的间距(dp)
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }
}
