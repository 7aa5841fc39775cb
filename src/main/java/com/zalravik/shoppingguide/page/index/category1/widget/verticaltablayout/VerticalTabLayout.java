/*
 * Shows a ScrollView holding a vertical LinearLayout of TextTabViews built from a TabAdapter.
 * setTabAdapter rebuilds every tab and selects the first one. A click checks that tab through
 * setTabSelected, then notifies each listener, choosing onTabReselected when the tab was already
 * selected. setTabHeight only affects tabs built by a later setTabAdapter call.
 */
package com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏：点击标签选中它并通知监听
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }

    private final LinearLayout tabsContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab. setTabSelected does no range check, so a position outside the
     * children leaves every tab unchecked.
     */
    private int selectedPosition;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabsContainer);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final TextTabView tab = new TextTabView(getContext(), adapter.getTabItem(i).getTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This must be read before setTabSelected overwrites selectedPosition. With
                    // tab 2 selected, clicking tab 2 reports onTabReselected and clicking tab 3
                    // reports onTabSelected.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Selecting 0 is harmless on an empty adapter, because the loop in setTabSelected finds no
        // children.
        setTabSelected(0);
    }

    public void setTabSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TabItemView) tabsContainer.getChildAt(i)).setChecked(i == position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }
}
