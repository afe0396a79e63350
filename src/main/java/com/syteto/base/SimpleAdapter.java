/*
 * Base for single-layout lists. Subclasses supply the binding, while this class inflates layoutId
 * for every row and wires each row's click to the shared listener. The list is kept by reference,
 * so callers that change it must call a notify method for the rows to follow.
 */
package com.syteto.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the very list it was given, one row of layoutId for each item; a tap on a row calls the
 * OnItemClickListener with that row's position.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T> {

    protected Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public SimpleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the position stays current after
                    // rows move. It can be NO_POSITION, that is -1, while the row is being
                    // removed.
                    mOnItemClickListener.OnClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }
}
