/*
 * Draws one vertical tab as a centered TextView that fills the tab. The text color and background
 * follow a checked flag. setChecked is the only method here that changes those colors, and toggle
 * goes through it, so the flag and the look never drift apart.
 */
package com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;

/**
 * 显示标题文字的竖向标签，选中时变色
 */
public class TextTabView extends TabItemView {
    private final TextView titleView;
    private boolean checked;

    public TextTabView(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Calling setChecked here gives a new tab the unchecked colors instead of the TextView
        // defaults.
        setChecked(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_goods_detail_name_lab : R.color.color_big_title, null));
        setBackgroundResource(checked ? R.color.color_white : R.color.color_tab_background);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
