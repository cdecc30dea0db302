/*
 * RecyclerView adapter for one tab's grid that holds no data of its own. It passes the item count,
 * holder creation and binding to the callback, together with the tab position fixed at
 * construction. A tap on a cell reports that tab position and the tapped index to the callback's
 * onChildChanged.
 */
package com.fennomex.camera.lite.puzzle.edit;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.puzzle.PuzzleConfig;

public final class DisplayChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final boolean debugEnabled = PuzzleConfig.Companion.isDebug();
    private final int position;
    private ChildAdapterCallback callback;

    public DisplayChildAdapter(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike binding, this has no null check, so setCallback must run before the RecyclerView
        // asks for holders.
        return callback.createChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        if (callback != null) {
            callback.bindChildViewHolder(position, index, holder);
        }
        // The listener is set again on each bind and keeps the index from that bind, so a recycled
        // holder reports the cell it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onChildChanged(position, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This call has no null check either, so the callback must be set before the adapter is
        // attached and measured.
        int childContentCount = callback.getChildCount(position);
        if (debugEnabled) {
            Log.d("DisplayChildAdapter", "childContentCount:" + childContentCount);
        }
        return childContentCount;
    }

    public final void setCallback(ChildAdapterCallback callback) {
        this.callback = callback;
    }

}
