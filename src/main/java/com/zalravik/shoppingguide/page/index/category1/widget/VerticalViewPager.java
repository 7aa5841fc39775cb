/*
 * ViewPager subclass with no behavior of its own; its one constructor takes the Context and
 * AttributeSet used when it is inflated from a layout.
 */
package com.zalravik.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 超级分类右边的竖向ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
