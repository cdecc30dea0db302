/*
 * Lists font names in a RecyclerView, showing each name drawn in its own typeface, and tracks a
 * selected position. setFontNames supplies the names and setSelectedIndex presets the highlight.
 * onBindViewHolder labels each row, marks the selected one and attaches a
 * FontTypefaceClickListener. Typefaces come from Companion.loadTypeface, which maps the
 * default-font string resource to the bold system default and loads every other name through
 * TypefaceCache. A click updates selectedIndex through the static accessor, rebinds all rows and
 * hands the typeface and position to the listener.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class FontTypefaceAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface FontTypeFaceSelectListener {
        public void onFontSelected(@Nullable Typeface typeface, int position);
    }

    public static final class FontViewHolder extends ViewHolder {
        @Nullable
        private TextView fontView;

        @Nullable
        public final TextView getFontView() {
            return this.fontView;
        }

        public FontViewHolder(View itemView) {
            super(itemView);
            this.fontView = (TextView) itemView.findViewById(R.id.font_view);
        }
    }

    public static final class Companion {
        /**
         * Returns null when the name is not the default entry and TypefaceCache fails to load it.
         */
        @Nullable
        public final Typeface loadTypeface(@NonNull Context context, @NonNull String name) {
            Typeface typeface;
            // TextUtils.equals compares by content, so a name equal to the resource string skips
            // asset loading entirely.
            if (TextUtils.equals(name, context.getString(R.string.default_font))) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                TypefaceCache.Companion cacheCompanion = TypefaceCache.companion;
                typeface = cacheCompanion.loadTypeface(context, name);
            }
            return typeface;
        }

        private Companion() {
        }
    }

    @NonNull
    public static final Companion companion = new Companion();
    private ArrayList<String> fontNames;
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int selectedIndex;
    private FontTypeFaceSelectListener listener;

    // Accessors used by FontTypefaceClickListener
    public static final FontTypeFaceSelectListener getListener(FontTypefaceAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Called by the click listener with the tapped row's position; unlike setSelectedIndex it
     * accepts any value.
     */
    public static final void updateSelection(FontTypefaceAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    /**
     * Clears the previous list before keeping the new reference, so a caller still holding the old
     * list sees it emptied. It does not notify the adapter.
     */
    public final void setFontNames(@NonNull ArrayList<String> data) {
        ArrayList<String> oldNames = this.fontNames;
        if (oldNames != null) {
            oldNames.clear();
        }

        fontNames = data;
    }

    /**
     * Negative positions are ignored, so passing -1 keeps the current highlight.
     */
    public final void setSelectedIndex(int position) {
        if (position >= 0) {
            this.selectedIndex = position;
        }
    }

    public final void setListener(FontTypeFaceSelectListener fontTypeFaceSelectListener) {
        this.listener = fontTypeFaceSelectListener;
    }

    /**
     * Returns null for a negative or out-of-range position and when no names are set. For names
     * [a.ttf, b.ttf], getFontName(1) is b.ttf and getFontName(2) is null.
     */
    @Nullable
    public final String getFontName(int position) {
        if (position >= 0) {
            ArrayList<String> names = this.fontNames;
            if (names != null && !names.isEmpty()) {
                if (position >= this.fontNames.size()) {
                    return null;
                }

                return this.fontNames.get(position);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when no list has been set and when it is empty.
        ArrayList<String> names = this.fontNames;
        boolean hasItems = false;
        if (names != null) {
            hasItems = !names.isEmpty();
        }

        int count = 0;
        if (hasItems) {
            count = this.fontNames.size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof FontViewHolder) {
            FontViewHolder fontHolder = (FontViewHolder) holder;
            TextView selectionView = fontHolder.getFontView();
            if (selectionView != null) {
                selectionView.setSelected(this.selectedIndex == position);
            }

            ArrayList<String> names = this.fontNames;
            String fontName;
            if (names != null) {
                fontName = names.get(position);
            } else {
                fontName = null;
            }

            if (fontName != null) {
                // Show the font file name without its extension
                int dotIndex = fontName.indexOf(".");
                // Only the first dot counts, so my.font.ttf is shown as my, and a name with no dot
                // is shown whole.
                if (dotIndex != -1) {
                    TextView nameView = fontHolder.getFontView();
                    if (nameView != null) {
                        nameView.setText((CharSequence) fontName.substring(0, dotIndex));
                    }
                } else {
                    TextView nameView = fontHolder.getFontView();
                    if (nameView != null) {
                        nameView.setText(fontName);
                    }
                }

                TextView typefaceView = fontHolder.getFontView();
                if (typefaceView != null) {
                    // The context comes from the row's own view, so it is non-null whenever
                    // typefaceView is. loadTypeface runs on every bind; names other than the
                    // default are served from TypefaceCache after their first load.
                    TextView contextView = fontHolder.getFontView();
                    Context context;
                    if (contextView != null) {
                        context = contextView.getContext();
                    } else {
                        context = null;
                    }

                    typefaceView.setTypeface(companion.loadTypeface(context, fontName));
                }
            }

            // The holder is passed so the click listener can take a Context from this row's font
            // view when it loads the typeface.
            holder.itemView.setOnClickListener(new FontTypefaceClickListener(this, position, fontName, holder));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_view, parent, false);
        return (ViewHolder) (new FontViewHolder(view));
    }

}
