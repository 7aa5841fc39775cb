/*
 * Hosts the six bottom tabs in a view pager. A text tab is built for each label in
 * R.array.index_tabs and the pager is filled with one fragment per position. A category_id extra
 * at launch is stored in CurrentCategoryStore and flagged as a pending push jump for the home
 * fragment. Page changes recolor the tabs. The back key is offered first to the current tab's
 * static handler.
 */
package com.zalravik.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.cache.category.CurrentCategoryStore;
import com.zalravik.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.zalravik.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zalravik.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.zalravik.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.zalravik.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zalravik.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

/**
 * 首页：首页、超级分类、咚咚抢、9块9、收藏、我的 六个tab
 */
public class IndexActivity extends FragmentActivity {
    /**
     * 推送跳转待处理：带分类id(category_id)启动时为true，首页分类绑定后由IndexHomeFragment.handlePushJump处理
     */
    public static boolean pushJumpPending = false;

    /**
     * Set in onCreate; showTab, refreshIndexTabs and onKeyDown rely on it.
     */
    private HackyViewPager viewPager;
    private LinearLayout tabBar;
    /**
     * Assigned only when the pager creates page 0, so refreshIndexHead uses whatever instance was
     * last made there.
     */
    private IndexHomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        viewPager = findViewById(R.id.viewpager_index);
        tabBar = findViewById(R.id.linear_index_tabs);

        final String[] labels = getResources().getStringArray(R.array.index_tabs);
        for (int i = 0; i < labels.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(labels[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // 推送跳转：记下分类，显示首页，分类到达后跳到该分类页
        String categoryId = getIntent().getStringExtra("category_id");
        // Reset on every launch, so an intent without the extra clears any earlier pending jump.
        pushJumpPending = categoryId != null;
        if (pushJumpPending) {
            CurrentCategoryStore.setCurrentCid(categoryId);
        }

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndexTabs();
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 4 map to fixed fragments and any higher position gets the
                // personal page; the labels array supplies the titles.
                switch (position) {
                    case 0:
                        homeFragment = IndexHomeFragment.newInstance(labels[0]);
                        return homeFragment;
                    case 1:
                        return IndexCategoryPro1Fg.newInstance();
                    case 2:
                        return IndexDdqNewFragment.newInstance(labels[2]);
                    case 3:
                        return IndexNineNewFragment.newInstance(labels[3]);
                    case 4:
                        return IndexCollectFragment.newInstance(labels[4]);
                    default:
                        return IndexPersonalFragment.newInstance(labels[5]);
                }
            }

            @Override
            public int getCount() {
                return labels.length;
            }
        });
        // onPageSelected does not fire for the first page, so the tabs are marked once here.
        refreshIndexTabs();
    }

    /**
     * 显示第position个tab
     */
    public void showTab(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 重新载入首页标题栏的热搜词
     */
    public void refreshIndexHead() {
        // A new HotSearchCache is made on each call and handed the home fragment.
        new HotSearchCache(homeFragment).refreshHotSearch();
    }

    /**
     * 按当前页重新标记底部tab
     */
    public void refreshIndexTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Only the tab at the pager's current index is selected and gets the name-label color;
            // all others get the big-title color.
            boolean selected = i == viewPager.getCurrentItem();
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title, null));
        }
    }

    /**
     * 按键先交给当前tab处理；它没有处理的返回键关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean taken = false;
        // Each case calls its tab's static handler, which returns true when it took the key.
        // Position 4 has no case, so there the back key closes the page at once.
        switch (viewPager.getCurrentItem()) {
            case 0:
                taken = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                taken = IndexCategoryPro1Fg.shouldHandleKey(keyCode, event);
                break;
            case 2:
                taken = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                taken = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                taken = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        if (taken) {
            return true;
        }
        // An untaken back key finishes the activity instead of using the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
