/*
 * Gives every list item equal padding on all sides from a dp spacing converted once to pixels.
 */
package com.zalravik.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.zalravik.shoppingguide.util.common.DensityUtil;

/**
 * 列表项的间距(dp)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param listType 列表类型，如10005为两列商品
     * @param spaceDp  间距(dp)
     */
    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Half the space on each side puts neighbours a full space apart and edges half a space
        // in; 10 dp at density 3 gives 15 px per side.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
