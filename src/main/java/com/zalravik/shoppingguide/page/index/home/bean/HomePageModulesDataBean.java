package com.zalravik.shoppingguide.page.index.home.bean;

/**
 * Function: 首页模块的数据
 */
public class HomePageModulesDataBean {
}
