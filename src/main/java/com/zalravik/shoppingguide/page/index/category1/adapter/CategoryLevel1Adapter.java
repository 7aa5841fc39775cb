/*
 * Supplies the vertical tab layout on the left with one tab per first-level category, labelled
 * with its title. Weight, padding and section are fixed to 0, 0 and null for every position.
 */
package com.zalravik.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.zalravik.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout.TabModel;

import java.util.List;

/**
 * 左边一级分类的标签
 */
public class CategoryLevel1Adapter implements TabAdapter {
    private final List<CategoryLevel1> categories;

    public CategoryLevel1Adapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        // Keeps the list as given, so getCount and getTabItem follow any later change to it.
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public TabModel.TabItem getTabItem(int position) {
        return new TabModel.TabItem(categories.get(position).getTitle());
    }

    @Override
    public int getTabWeight(int position) {
        return 0;
    }

    @Override
    public TabModel.TabSection getTabSection(int position) {
        return null;
    }

    @Override
    public int getTabPadding(int position) {
        return 0;
    }
}
