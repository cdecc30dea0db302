/*
 * Simulates a tap on a view holder's item view; performClick runs whatever click listener the view
 * has at the moment run is called.
 */
package com.fennomex.camera.lite.store.adapter;

import androidx.recyclerview.widget.RecyclerView;

final class ViewClickRunnable implements Runnable {
    final RecyclerView.ViewHolder holder;

    ViewClickRunnable(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.itemView.performClick();
    }
}
