/*
 * Base RecyclerView holder for square feed items. Subclasses receive their display context through
 * bindSource and supply release() for Releasable.
 */
package com.fennomex.camera.lite.square.views.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.uma.core.Releasable;

public abstract class SquareViewHolder<T> extends RecyclerView.ViewHolder implements Releasable {

    public int position;

    public SquareViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindSource(String source, String from);
}
