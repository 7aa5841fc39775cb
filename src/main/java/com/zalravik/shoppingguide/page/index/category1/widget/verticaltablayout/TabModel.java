/*
 * Holds the tab model types: TabItem carries a fixed title, which VerticalTabLayout reads to build
 * one TextTabView per item, and TabSection declares no members.
 */
package com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 竖向标签的内容
 */
public class TabModel {

    public static class TabItem {
        private final String title;

        public TabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 标签的分组
     */
    public static class TabSection {
    }
}
