/*
 * A RecyclerView with no added behavior, created through the constructor that layout inflation
 * uses.
 */
package com.zalravik.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 咚咚抢场次的指示器
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
