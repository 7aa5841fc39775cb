/*
 * Stand-in for the Android support library's GridLayoutManager: the span count of a RecyclerView's
 * rows.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int findFirstVisibleItemPosition() {
        // With no RecyclerView this returns 0, while the library returns NO_POSITION (-1).
        return recyclerView == null ? 0 : recyclerView.firstVisible;
    }

    public int findLastVisibleItemPosition() {
        int last = findFirstVisibleItemPosition();
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        for (int i = last; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getTop() < bottom) {
                last = i;
            }
        }
        return last;
    }
}
