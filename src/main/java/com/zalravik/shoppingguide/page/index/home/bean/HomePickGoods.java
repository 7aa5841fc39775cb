/*
 * Pairs a list of NormGoodsBean items with a long saving value. The list stays null until setList
 * runs, and saving starts at 0.
 */
package com.zalravik.shoppingguide.page.index.home.bean;

import com.zalravik.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
