/*
 * Holds a single click listener, replaced by each setOnItemClickListener call. Subclasses such as
 * SimpleAdapter invoke it with the tapped view and its position.
 */
package com.syteto.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView adapter that reports row taps to its OnItemClickListener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
