/*
 * Contract giving a tab layout its tab count plus each position's item, weight, section and
 * padding.
 */
package com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {

    int getCount();

    TabModel.TabItem getTabItem(int position);

    int getTabWeight(int position);

    TabModel.TabSection getTabSection(int position);

    int getTabPadding(int position);

}
