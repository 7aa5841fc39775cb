/*
 * Parses the category reply through ApiClient.fetchCategory: data is a list of first-level
 * categories, each with name, banner, jump fields and a list of sub classes. Gson fills the fields
 * by their names, so they must match the JSON keys as written.
 */
package com.zalravik.shoppingguide.page.index.category.bean;

import com.zalravik.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * 超级分类：每个一级分类带标题、轮播图和二级分类
 */
public class ResponseCategoryPro extends ApiResponse<List<ResponseCategoryPro.DataBean>> {

    /**
     * One first-level category with its banner and the sub classes that belong under it.
     */
    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        /**
         * One second-level entry: a name, an icon and its own jump fields.
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }
    }
}
