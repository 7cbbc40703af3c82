/*
 * Base RecyclerView holder whose subclasses fill the item view from one model of type M in bind.
 */
package com.dorlazo.dora.presentation.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<M> extends RecyclerView.ViewHolder {

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(M model);
}
