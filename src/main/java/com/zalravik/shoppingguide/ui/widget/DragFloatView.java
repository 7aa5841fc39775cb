/*
 * A frame that follows the finger by adding each move's raw screen delta to its translation, and
 * consumes every touch event.
 */
package com.zalravik.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮View
 */
public class DragFloatView extends FrameLayout {
    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded on every event, including down, so the first move is measured from the
        // touch-down point; raw coordinates stay valid while the view itself shifts.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
