/*
 * Binds goods into item_goods rows for RecyclerView lists and keeps every loaded page in one list.
 * showPage clears the list on page 1, appends other pages, then refreshes the whole list, and
 * getGoods returns that same list. Each row shows the title, the price and the coupon with up to
 * two decimals, the sales count, and an invalid marker when invalid is 1.
 */
package com.zalravik.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.model.NormGoodsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：标题、券后价、券、销量和商品图
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    /**
     * The pattern drops trailing zeros: 19.90 shows as 19.9, 20.00 as 20, and 3.456 rounds to
     * 3.46.
     */
    private static final DecimalFormat PRICE = new DecimalFormat("0.##");
    /**
     * One list serves showPage, binding and getGoods; getGoods returns this live list, so a caller
     * that changes it must notify the adapter.
     */
    protected final List<NormGoodsBean> goodsList = new ArrayList<>();

    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView coupon;
        public final TextView sales;
        public final TextView invalid;
        public final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
            invalid = itemView.findViewById(R.id.tv_goods_invalid);
            check = itemView.findViewById(R.id.checkbox_goods);
        }
    }

    /**
     * 一页商品：第一页替换列表，后面的页追加
     */
    public void showPage(int page, List<NormGoodsBean> goods) {
        // Pages must arrive in order: if page 2 lands before page 1, clearing for page 1 removes
        // page 2's goods.
        if (page == 1) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        // A full refresh rather than a range insert, so every visible row binds again.
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        return goodsList;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + PRICE.format(goods.getPrice()));
        holder.coupon.setText("券" + PRICE.format(goods.getCoupon()));
        holder.sales.setText("已售" + goods.getSales());
        holder.invalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
