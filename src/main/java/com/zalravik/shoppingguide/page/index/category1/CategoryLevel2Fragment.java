/*
 * Builds one right-hand page of the category screen from a group's rows, in their order.
 * Consecutive item_type 1 rows are collected and drawn as one three-column grid of names. A type 4
 * row becomes a title and any other type becomes a 90dp placeholder block. Titles, blocks and grid
 * cells all call jump, which opens a search or a link depending on jump_type.
 */
package com.zalravik.shoppingguide.page.index.category1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.zalravik.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.zalravik.shoppingguide.page.search.SearchResultActivity;
import com.zalravik.shoppingguide.ui.widget.MyGridView;
import com.zalravik.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级分类右边的一页：一组的各行按顺序，标题(4)、轮播图(2)、连续的图标行(1)排成网格；点击按jump_type跳转
 */
public class CategoryLevel2Fragment extends Fragment {
    /**
     * Set only through newInstance and read in onCreateView.
     */
    private CategoryLevel2Base group;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base group) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.group = group;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_level2, container, false);
        LinearLayout rows = root.findViewById(R.id.linear_category_level2_rows);
        List<CategoryLevel2> icons = new ArrayList<>();
        // Rows of types 4, 1, 1, 2, 1 give a title, a grid of two icons, a block, and then a grid
        // of one icon.
        for (final CategoryLevel2 row : group.getCategoryLevel2()) {
            if (row.getItem_type() == 1) {
                icons.add(row);
                continue;
            }
            // Pending icons are drawn before any non-icon row so the order is kept, and a new list
            // is started because the grid's listener holds the old one.
            addIconGrid(rows, icons);
            icons = new ArrayList<>();
            View rowView;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (row.getItem_type() == 4) {
                TextView title = new TextView(getContext());
                title.setText(row.getTitle());
                // Padding is in pixels, 12 above and below.
                title.setPadding(0, 12, 0, 12);
                rowView = title;
            } else {
                // 轮播图：占位色块
                rowView = new View(getContext());
                rowView.setBackgroundResource(R.color.color_placeholder);
                // Only the block gets a fixed height; titles wrap their content.
                height = DensityUtil.dp2px(90.0);
            }
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(row);
                }
            });
            rows.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Draws icon rows left at the end of the group.
        addIconGrid(rows, icons);
        return root;
    }

    private void addIconGrid(LinearLayout rows, final List<CategoryLevel2> icons) {
        // Nothing is added when there are no pending icons, for example between two titles in a
        // row.
        if (icons.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (CategoryLevel2 icon : icons) {
            names.add(icon.getTitle());
        }
        MyGridView grid = new MyGridView(getContext(), null);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_category_icon, R.id.tv_category_icon_name, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match the icons list because the names were added in the same
                // order.
                jump(icons.get(position));
            }
        });
        rows.addView(grid);
    }

    /**
     * jump_type 1：搜索结果；2：打开链接
     */
    private void jump(CategoryLevel2 row) {
        // A jump_type other than 1 or 2 does nothing on click.
        if (row.getJump_type() == 1) {
            SearchResultActivity.start(getContext(), row.getJump_value());
        } else if (row.getJump_type() == 2) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getJump_value())));
        }
    }
}
