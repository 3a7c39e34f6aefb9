package com.normeto.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that keeps its data and position; setData stores both, then binds.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public int position;
    public T mData;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data, int position) {
        this.mData = data;
        this.position = position;
        bindData(data, position);
    }

    public abstract void bindData(T data, int position);

    @Override
    public void onClick(View v) {
    }
}
