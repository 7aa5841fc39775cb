/*
 * Holds the display and layout settings of one home page module: title text, background, margins,
 * padding, size, a logo and close-button options. Every String field starts as an empty string and
 * every int as 0, so a bean that is never filled in reads as blank with no spacing. The getters
 * and setters only store and return values, with no range, sign or null check.
 */
package com.zalravik.shoppingguide.page.index.home.bean;

/**
 * Function: 商品列表的相关信息，首页各模块的配置信息
 */

public class HomePageModulesInfoBean {
    /**
     * A setter given null replaces the empty default with null. Only fields whose setters never
     * run are sure to keep "".
     */
    private String title = "";                                //此模块的标题
    private String subtitle = "";                             //副标题
    /**
     * This flag is an int, not a boolean, and setTitle_visible does not limit it to 0 and 1. Any
     * int is stored as given.
     */
    private int title_visible = 0;                            //标题是否显示
    /**
     * Both background settings are free-form strings. Nothing here checks the colour format or
     * whether the image value is empty.
     */
    private String bg_color = "";                             //背景颜色
    private String bg_image = "";                             //背景图片
    /**
     * The margin and padding values are raw ints with no unit attached and no sign check. A
     * negative number is kept exactly as passed.
     */
    private int margin_top = 0;                               //顶部间距
    private int margin_bottom = 0;                            //底部间距
    private int margin_left = 0;                              //左侧间距
    private int margin_right = 0;                             //右侧间距
    private int padding_left = 0;                             //左侧内边距
    private int padding_right = 0;                            //右侧内边距
    private int padding_top = 0;                              //顶部内边距
    private int padding_bottom = 0;                           //底部内边距
    /**
     * width_unit is an int code that this class gives no meaning to. It is stored apart from
     * module_width, so reading either one alone does not give a complete width.
     */
    private int width_unit = 0;                               //宽度单位
    private int module_width = 0;                             //模块宽度
    private int module_height = 0;                            //模块高度
    /**
     * row_quantity has no comment of its own. Like every other int here it is 0 until
     * setRow_quantity runs, and any value is accepted.
     */
    private int row_quantity = 0;
    private String logo = "";                                 //logo
    /**
     * close_btn, after_close and btn_interval are independent ints. No link between them is
     * enforced here, and btn_interval has no unit fixed in this class.
     */
    private int close_btn = 0;                                //关闭按钮
    private int after_close = 0;                              //关闭列表后的显示设置
    private int btn_interval = 0;                             //关闭后显示重新开启按钮的间隔

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }
}
