/*
 * Holds one RecyclerView item view. clear and both bindData overloads have empty bodies, so
 * calling them on this class leaves the item view unchanged.
 */
package com.fennomex.camera.lite.views;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.model.CounterHolder;

public class EffectViewHolder extends RecyclerView.ViewHolder {
    public EffectViewHolder(View itemView) {
        super(itemView);
    }

    public void clear() {

    }

    public void bindData(CounterHolder holder, Object data) {
    }

    public void bindData(CounterHolder holder, Object data, Bitmap bitmap) {

    }
}
