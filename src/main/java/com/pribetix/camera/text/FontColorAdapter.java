/*
 * Shows colour swatches in a RecyclerView and tracks one selected position. setColors supplies the
 * list, and selectColor marks the first entry equal to a given colour. onBindViewHolder paints
 * each swatch, flags the selected one and attaches a FontColorClickListener holding that row's
 * position and colour. A click stores the new index through the static accessors, rebinds every
 * row and forwards the colour to the registered listener.
 */
package com.pribetix.camera.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.pribetix.camera.text.widget.TextColorView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FontColorAdapter extends RecyclerView.Adapter<ViewHolder> {
    public interface FontColorSelectListener {
        public void onColorSelected(@ColorInt int color);
    }

    /**
     * Looks up the TextColorView once per inflated row, so binds do not search the view tree
     * again.
     */
    public static final class FontViewHolder extends ViewHolder {
        @Nullable
        private TextColorView colorView;

        @Nullable
        public final TextColorView getColorView() {
            return this.colorView;
        }

        public FontViewHolder(View itemView) {
            super(itemView);
            this.colorView = (TextColorView) itemView.findViewById(R.id.tc_view);
        }
    }

    private ArrayList<Integer> colors;
    /**
     * -1 means no swatch is selected, since no bound position can equal it.
     */
    private int selectedIndex = -1;
    private FontColorSelectListener listener;

    // Accessors used by FontColorClickListener
    public static final FontColorSelectListener getListener(FontColorAdapter adapter) {
        return adapter.listener;
    }

    public static final void setSelectedIndex(FontColorAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    /**
     * The previous list is cleared before the new reference is kept, so any caller still holding
     * the old list sees it emptied. Rows are not redrawn here.
     */
    public final void setColors(@NonNull ArrayList<Integer> data) {
        ArrayList<Integer> oldColors = this.colors;
        if (oldColors != null) {
            oldColors.clear();
        }

        colors = data;
    }

    /**
     * Leaves selectedIndex unchanged when the list is empty or no entry matches; with duplicates
     * the first match wins. For colors [red, blue, blue], selectColor(blue) sets index 1. No rows
     * are redrawn.
     */
    public final void selectColor(@ColorInt int color) {
        if (this.getItemCount() <= 0) {
            return;
        } else {
            ArrayList<Integer> colorList = colors;

            Iterator<Integer> iterator = colorList.iterator();

            int index;
            for (index = 0; iterator.hasNext(); ++index) {
                Integer item = iterator.next();
                // The null check keeps the unboxing in == from throwing on a null entry.
                if (item != null && item == color) {
                    this.selectedIndex = index;
                    break;
                }
            }
        }
    }

    public final void setListener(FontColorSelectListener fontColorSelectListener) {
        this.listener = fontColorSelectListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when no list has been set and when it is empty, which is why selectColor
        // can use it as its null guard.
        ArrayList<Integer> colorList = this.colors;
        boolean hasItems = false;
        if (colorList != null) {
            hasItems = !colorList.isEmpty();
        }

        int count = 0;
        if (hasItems) {
            count = this.colors.size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof FontViewHolder) {
            FontViewHolder colorHolder = (FontViewHolder) holder;
            ArrayList<Integer> colorList = this.colors;
            Integer color;
            if (colorList != null) {
                color = colorList.get(position);
            } else {
                color = null;
            }

            if (color != null) {
                int colorValue = color.intValue();
                TextColorView colorView = colorHolder.getColorView();
                if (colorView != null) {
                    colorView.setContentBackgroundColor(colorValue);
                }
            }

            View selectionView = (View) colorHolder.getColorView();
            if (selectionView != null) {
                // Selection state is set on every bind, so recycled rows drop a stale highlight.
                selectionView.setSelected(this.selectedIndex == position);
            }

            // A new listener is made on each bind, capturing this row's position and colour. A
            // null colour still moves the selection on click but sends nothing to the listener.
            holder.itemView.setOnClickListener(new FontColorClickListener(this, position, color));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_item_view, parent, false);
        return (ViewHolder) (new FontViewHolder(view));
    }

}
