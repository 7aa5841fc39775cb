/*
 * Groups one home page module: its name and type strings, its settings in a
 * HomePageModulesInfoBean, and a list of HomePageModulesDataBean entries.
 */
package com.zalravik.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * Function: 首页各模块列表
 */

public class HomePageModulesListBean {
    /**
     * None of these four fields has a default, unlike the info bean. module_data, module_info and
     * both strings stay null until their setters run, so callers must check for null before using
     * them.
     */
    private List<HomePageModulesDataBean> module_data;      //各模块的数据
    private HomePageModulesInfoBean module_info;            //商品列表的相关信息，首页各模块的配置信息
    private String module_name;                             //模块名称
    private String module_type;                             //模块类型

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
