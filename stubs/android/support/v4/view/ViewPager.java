/*
 * Stand-in for the Android support library's ViewPager: it holds every page of its adapter and
 * shows the current one. As the real one does, it creates its pages on its first layout, not
 * inside setAdapter.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /** A listener whose steps do nothing, for owners that need only some of them. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    private final List<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private boolean laidOut;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        clearPages();
        if (adapter != null) {
            adapter.pager = null;
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    void populate() {
        if (!laidOut) {
            return;
        }
        clearPages();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        current = Math.max(0, Math.min(current, items.size() - 1));
        showCurrent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!laidOut) {
            laidOut = true;
            if (adapter != null) {
                populate();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void clearPages() {
        for (int i = 0; i < items.size(); i++) {
            adapter.destroyItem(this, i, items.get(i));
        }
        items.clear();
    }

    private void showCurrent() {
        if (items.isEmpty()) {
            return;
        }
        Object shown = items.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, shown) ? VISIBLE : GONE);
        }
        adapter.setPrimaryItem(this, current, shown);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) {
            List<OnPageChangeListener> all = new ArrayList<>(listeners);
            if (listener != null) {
                all.add(listener);
            }
            for (OnPageChangeListener each : all) {
                each.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** The one listener of the pager's owner, replaced on each call. */
    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    /** Listeners of widgets bound to the pager, such as tab strips. */
    public void addOnPageChangeListener(OnPageChangeListener pageListener) {
        listeners.add(pageListener);
    }

    /** Pages do not slide in this stand-in, so no margin between them ever shows. */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable drawable) {
    }
}
