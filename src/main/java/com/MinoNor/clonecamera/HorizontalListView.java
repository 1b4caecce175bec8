/*
 * Makes every row at once by calling fill whenever an adapter is set or reports a change. Rows are
 * not recycled, so the cost grows with the number of rows. onMeasure lets each child take its
 * natural width, and onLayout places the children left to right and works out how far the list can
 * scroll. A GestureDetector turns drags into scrollTo within that range. Touch interception gives
 * drags to the list and leaves taps to each child's click listener, which reports the row through
 * performItemClick.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays the adapter's rows side by side and scrolls them with a horizontal drag; a tap
 * on a row goes to the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /**
     * Furthest scroll offset: total child width minus the list's own width, and never below 0.
     */
    int maxX;
    /**
     * Set by the gesture listener. It tells onInterceptTouchEvent whether the current touch has
     * become a drag.
     */
    boolean scrolling;
    GestureDetector gesture;
    /**
     * Rebuilds every row when the adapter's data changes or is invalidated.
     */
    DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch starts as a possible tap.
                scrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrolling = true;
                // dx is positive when the finger moves left, which moves the content left. The
                // offset is clamped to 0..maxX; for example, at 150 with dx = 80 and maxX = 200,
                // it stops at 200.
                scrollTo(Math.max(0, Math.min(maxX, getScrollX() + (int) dx)), 0);
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter first, so a replaced adapter no longer triggers fill.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    void fill() {
        // The ...InLayout calls add and remove children without a layout request each time; the
        // single requestLayout after the loop measures them all.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's position and id to the AdapterView's OnItemClickListener.
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
            ViewGroup.LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is UNSPECIFIED so each child takes its natural width and rows can run past the
            // list's edge. Height follows the parent's spec and the child's own height parameter.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, five 120 px rows in a 400 px list give 600 - 400 = 200; rows narrower than
        // the list give 0, and then no scrolling happens.
        maxX = Math.max(0, x - (right - left));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gesture.onTouchEvent(ev);
        // The detector still sees every event. Until a scroll happens, events pass through to the
        // children so taps reach their click listeners; once scrolling, the list takes the rest of
        // the touch.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gesture.onTouchEvent(event);
        return true;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
