/*
 * RecyclerView adapter that shows each PuzzleLayout as a non-interactive square preview filled
 * with the currently picked bitmaps. setData replaces both lists and redraws everything. A click
 * on an item goes through PuzzleLayoutItemClickListener to the listener set with
 * setOnItemClickListener.
 */
package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutAdapter
        extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {
    /**
     * Package-visible so PuzzleLayoutItemClickListener can read it at click time; it may be null,
     * in which case clicks do nothing.
     */
    OnItemClickListener listener;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<PuzzleLayout> layouts = new ArrayList<>();

    public int getItemCount() {
        List<PuzzleLayout> list = this.layouts;
        // Guards against setData having been given a null layout list.
        return list == null ? 0 : list.size();
    }

    public void onBindViewHolder(PuzzleViewHolder holder, int i) {
        PuzzleLayout puzzleLayout = this.layouts.get(i);
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(puzzleLayout);
        holder.itemView.setOnClickListener(new PuzzleLayoutItemClickListener(this, puzzleLayout));
        // With no bitmaps, no pieces are added and only the layout is set.
        if (this.bitmaps != null && !this.bitmaps.isEmpty()) {
            int size = this.bitmaps.size();
            i = puzzleLayout.getPieceCount();
            // Repeat the available bitmaps when the layout has more pieces than pictures
            if (i > size) {
                // For example, 2 bitmaps in a 4-piece layout give pieces 0, 1, 0, 1.
                for (int piece = 0; piece < i; piece++) {
                    holder.puzzleView.addPiece((Bitmap) this.bitmaps.get(piece % size));
                }
                return;
            }
            // When there are at least as many bitmaps as pieces, the full list is passed
            // unchanged.
            holder.puzzleView.addPieces(this.bitmaps);
        }
    }

    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder expects the item_puzzle layout to contain a SquarePuzzleView with id puzzle.
        return new PuzzleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle, parent, false));
    }

    public void setData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View view) {
            super(view);
            this.puzzleView = (SquarePuzzleView) view.findViewById(R.id.puzzle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout puzzleLayout, int themeId);
    }
}
