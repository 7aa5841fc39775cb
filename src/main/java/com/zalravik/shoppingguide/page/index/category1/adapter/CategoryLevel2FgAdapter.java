/*
 * Builds one CategoryLevel2Fragment per CategoryLevel2Base group as the pager asks for pages.
 * setData swaps in a new list and calls notifyDataSetChanged so the pager re-reads getCount.
 */
package com.zalravik.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.zalravik.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.zalravik.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右边二级分类：每组一页
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference and read directly by getCount and getItem, so it must be non-null before
     * the pager first asks for pages.
     */
    private List<CategoryLevel2Base> groups;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel2Base> groups) {
        super(manager);
        this.groups = groups;
    }

    public void setData(List<CategoryLevel2Base> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(groups.get(position));
    }

    @Override
    public int getCount() {
        return groups.size();
    }
}
