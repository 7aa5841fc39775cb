/*
 * Sort bar for a goods list with three equal-width labels: default, sales and price. A click
 * updates the sort code, recolors the labels and then tells the listener.
 */
package com.zalravik.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;

/**
 * 商品列表的排序栏：默认、销量、价格(再点价格在升序和降序间切换)
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * 排序：0默认 1销量降序 2价格升序 3价格降序
     */
    private int sort = 0;
    private OnOrderChangeListener orderChangeListener;

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] labels = {"默认", "销量", "价格"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            final int index = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Labels 0 and 1 map straight to codes 0 and 1. Price gives 3 only when the
                    // code is already 2 and gives 2 otherwise, so repeated price clicks go 2, 3,
                    // 2, 3.
                    sort = index < 2 ? index : (sort == 2 ? 3 : 2);
                    markSelected();
                    // Called on every click, even when the code is unchanged.
                    if (orderChangeListener != null) {
                        orderChangeListener.onOrderChanged(sort);
                    }
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            // Codes 2 and 3 both highlight the third label; only its text shows the direction.
            boolean selected = i == Math.min(sort, 2);
            TextView label = (TextView) getChildAt(i);
            label.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title, null));
            if (i == 2) {
                label.setText(sort == 3 ? "价格↓" : sort == 2 ? "价格↑" : "价格");
            }
        }
    }

    public int getSort() {
        return sort;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        orderChangeListener = listener;
    }
}
