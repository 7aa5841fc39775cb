/*
 * A horizontally scrolling tab strip bound to a ViewPager. setViewPager subscribes to page changes
 * and builds one text tab per adapter page. A tab click only moves the pager; the pager's
 * page-selected callback then restyles the tabs and scrolls the chosen one into view. setViewPager
 * must come before notifyDataSetChanged, which reads the pager.
 */
package com.zalravik.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.util.common.DensityUtil;

/**
 * 与ViewPager绑定的横向标签栏：每页一个标签，点击切换页面，选中的标签跟随页面
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 14.0F;
    private float unselectedTextSize = 14.0F;
    /**
     * Added to the selected tab's left edge when scrolling; a negative value leaves that much room
     * to its left.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds one more listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按ViewPager当前的适配器重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter leaves the strip empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DensityUtil.dp2px(10.0), 0, DensityUtil.dp2px(10.0), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restyling happens through the pager's onPageSelected callback, not here.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // New tabs start unstyled, so the current page is reselected after a rebuild.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // The one-argument setTextSize takes scaled pixels.
            tab.setTextSize(selected ? selectedTextSize : unselectedTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title, null));
        }
        View selectedTab = tabsContainer.getChildAt(position);
        if (selectedTab != null) {
            // A tab whose left edge is at 300 px, with offset -100, scrolls to 200 and sits 100 px
            // from the left edge; the scroll view clamps at its ends.
            smoothScrollTo(selectedTab.getLeft() + scrollOffset, 0);
        }
    }

    /**
     * New sizes apply at the next selection change, not to the tabs as they are.
     */
    public void setTabTextSize(float selectedSize, float unselectedSize) {
        selectedTextSize = selectedSize;
        unselectedTextSize = unselectedSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
}
