/*
 * Click handling for RecyclerView rows, which have none of their own. addTo returns the instance
 * stored in the view's tag, or makes one that stores itself there and registers an attach
 * listener. That listener gives every row attached to the window the one shared click listener. A
 * click asks the RecyclerView for the row's holder and passes its adapter position to the
 * OnItemClickListener, if one has been set.
 */
package com.MinoNor.clonecamera.ImageEditing.ItemClickSupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.MinoNor.clonecamera.R;

/**
 * Item clicks for a RecyclerView: each attached row gets a click listener that reports the row's
 * adapter position. One instance per RecyclerView, kept in its tag.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it follows items that have moved since
                // the row was bound.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Rows are tagged as they attach, so rows made later or recycled also get the
            // listener.
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Storing itself in the tag is what lets addTo return this instance instead of registering
        // a second attach listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // Calling addTo again on the same RecyclerView returns the existing instance, so
        // setOnItemClickListener replaces the listener instead of adding one.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
