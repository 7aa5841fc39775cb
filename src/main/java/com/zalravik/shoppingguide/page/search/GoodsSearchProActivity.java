/*
 * Hosts the two search tabs in a HackyViewPager: page 0 is DtkSearchFragment and page 1 is
 * AllSearchFragment, and the FragmentPagerAdapter creates each fragment when it is needed. Each
 * child of linear_search_tabs switches the pager to the page that matches its own index.
 */
package com.zalravik.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

/**
 * 搜索：站内搜索、全网搜索两个tab；intent可带intent_search_data_from(Goods_Search_Hot_New)
 */
public class GoodsSearchProActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_pro);
        final HackyViewPager viewPager = findViewById(R.id.viewpager_search);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? DtkSearchFragment.newInstance("dtk") : AllSearchFragment.newInstance("all");
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        LinearLayout tabs = findViewById(R.id.linear_search_tabs);
        // Tab order in the layout must match page order: child 0 opens the in-site search and
        // child 1 the all-network search. The index is copied into a final local so each listener
        // keeps its own position.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
    }
}
