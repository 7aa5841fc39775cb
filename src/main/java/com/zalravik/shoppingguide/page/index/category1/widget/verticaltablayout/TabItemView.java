/*
 * Abstract base for one tab's view: a FrameLayout that must also supply Checkable's checked-state
 * methods, built from a Context alone.
 */
package com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }
}
