/*
 * Stand-in for the flowlayout library's TagFlowLayout: lays out the views of a TagAdapter in
 * rows that wrap, and tells a listener which tag was tapped.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * setAdapter replaces all children with one view per tag, and gives each a click handler that
 * reports its index to whichever listener is set when it is clicked; measuring and layout share
 * the arrange pass.
 */
public class TagFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(View view, int position, TagFlowLayout parent);
    }

    public abstract static class TagAdapter<T> {
        private final List<T> tags;

        public TagAdapter(List<T> tags) {
            this.tags = tags;
        }

        public abstract View getView(TagFlowLayout parent, int position, T tag);
    }

    private OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.tags.size(); i++) {
            final View tag = adapter.getView(this, i, adapter.tags.get(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /** Measures or places the tags in wrapping rows; returns the height of all rows. */
    private int arrange(int width, boolean place) {
        // Child margins and this view's padding are ignored here, unlike in the library's flow
        // layout.
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            if (!place) {
                tag.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            if (x > 0 && x + tag.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                tag.layout(x, y, x + tag.getMeasuredWidth(), y + tag.getMeasuredHeight());
            }
            x += tag.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, tag.getMeasuredHeight());
        }
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }
}
