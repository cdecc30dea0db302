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

/**
 * Shows one preview per layout, filled with the selected bitmaps.
 */
public class PuzzleLayoutAdapter
        extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {
    OnItemClickListener listener;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<PuzzleLayout> layouts = new ArrayList<>();

    public int getItemCount() {
        List<PuzzleLayout> list = this.layouts;
        // A null layout list from setData counts as zero items.
        return list == null ? 0 : list.size();
    }

    public void onBindViewHolder(PuzzleViewHolder puzzleViewHolder, int i) {
        PuzzleLayout puzzleLayout = this.layouts.get(i);
        puzzleViewHolder.puzzleView.setNeedDrawLine(true);
        puzzleViewHolder.puzzleView.setNeedDrawOuterLine(true);
        // Previews are not editable; only the item click is handled.
        puzzleViewHolder.puzzleView.setTouchEnable(false);
        puzzleViewHolder.puzzleView.setPuzzleLayout(puzzleLayout);
        // A new listener is set on each bind because a recycled holder may now show a different
        // layout.
        puzzleViewHolder.itemView.setOnClickListener(new PuzzleLayoutItemClickListener(this, puzzleLayout));
        // With no bitmaps the layout is drawn without pieces.
        if (this.bitmaps != null && !this.bitmaps.isEmpty()) {
            int size = this.bitmaps.size();
            i = puzzleLayout.getPieceCount();
            // Repeat the available bitmaps when the layout has more pieces than pictures
            if (i > size) {
                // e.g. 2 bitmaps and 5 pieces use bitmaps 0, 1, 0, 1, 0.
                for (int i2 = 0; i2 < i; i2++) {
                    puzzleViewHolder.puzzleView.addPiece((Bitmap) this.bitmaps.get(i2 % size));
                }
                return;
            }
            // With at least as many bitmaps as pieces, the whole list is passed.
            puzzleViewHolder.puzzleView.addPieces(this.bitmaps);
        }
    }

    public PuzzleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_puzzle, viewGroup, false));
    }

    public void setData(List<PuzzleLayout> list, List<Bitmap> list2) {
        this.layouts = list;
        this.bitmaps = list2;
        // Whole-list refresh: every visible preview is bound again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View view) {
            super(view);
            this.puzzleView = (SquarePuzzleView) view.findViewById(R.id.puzzle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout puzzleLayout, int i);
    }
}
