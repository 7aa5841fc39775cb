/*
 * Holds one goods item as parsed by Gson from the API's JSON, read-only through getters; the
 * favorites presenter counts items whose invalid equals 1 as invalid.
 */
package com.zalravik.shoppingguide.model;

/**
 * 商品：price是券后价，invalid只在收藏里出现
 */
public class NormGoodsBean {
    private long id;
    private String title;
    private double price;
    private double coupon;
    private int sales;
    private int invalid;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public int getInvalid() {
        return invalid;
    }
}
