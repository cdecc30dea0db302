/*
 * Interface a tab's grid uses to get its item count, to create and bind holders, and to report a
 * load request (onChildClick) and a cell tap (onChildChanged).
 */
package com.fennomex.camera.lite.puzzle.edit;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ChildAdapterCallback {
    int getChildCount(int position);

    RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent);

    void bindChildViewHolder(int position, int i, RecyclerView.ViewHolder holder);

    void onChildClick(int i);

    void onChildChanged(int from,int to);

}
