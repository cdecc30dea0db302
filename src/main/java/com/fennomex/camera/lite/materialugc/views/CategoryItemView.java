/*
 * Single category tile whose title and selected or unselected look depend on its type id.
 * Instances are made through Companion.create, which sets the type (and with it the title text)
 * and a click listener. A tap passes the tile's type to that listener, which the owning picker
 * uses to restyle every tile.
 */
package com.fennomex.camera.lite.materialugc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennomex.camera.lite.materialugc.R;

public final class CategoryItemView extends FrameLayout {
    private TextView titleView;
    private ImageView checkboxView;
    /**
     * The field initializer gives every tile the background type until setType replaces it.
     */
    private Long type = TYPE_BG;
    private CategoryItemView.OnCategoryClickListener listener;
    public static final CategoryItemView.Companion Companion = new CategoryItemView.Companion();
    private static final long TYPE_BG = 800000L;
    private static final long TYPE_STICKER = 900000L;
    private static final long TYPE_STATUS = 1000000L;

    public final Long getType() {
        return this.type;
    }

    /**
     * Maps the three known ids to the background, sticker and status titles. Any other id, or
     * null, leaves whatever text the inflated layout already shows.
     */
    private final void setType(Long it) {
        this.type = it;
        Long current = this.type;
        if (current == null || current.longValue() != TYPE_BG) {
            if (current == null || current.longValue() != TYPE_STICKER) {
                if (current != null && current.longValue() == TYPE_STATUS) {
                    TextView titleView = this.titleView;
                    if (titleView != null) {
                        titleView.setText(this.getResources().getText(R.string.status_title));
                    }
                }
            } else {
                TextView titleView = this.titleView;
                if (titleView != null) {
                    titleView.setText(this.getResources().getText(R.string.sticker));
                }
            }
        } else {
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setText(this.getResources().getText(R.string.background));
            }
        }

    }

    public final CategoryItemView.OnCategoryClickListener getListener() {
        return this.listener;
    }

    public final void setListener(CategoryItemView.OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps both the checkbox drawable and the tile background, so showSelected and showUnselected
     * each fully overwrite the other's look.
     */
    public final void showUnselected() {
        ImageView checkboxView = this.checkboxView;
        if (checkboxView != null) {
            checkboxView.setImageDrawable(this.getResources().getDrawable(R.drawable.checkbox_no_select_ikon));
        }

        this.setBackground(this.getResources().getDrawable(R.drawable.mugc_item_no_select_bg));
    }

    public final void showSelected() {
        ImageView checkboxView = this.checkboxView;
        if (checkboxView != null) {
            checkboxView.setImageDrawable(this.getResources().getDrawable(R.drawable.checkbox_select_ikon));
        }

        this.setBackground(this.getResources().getDrawable(R.drawable.mugc_item_select_bg));
    }

    /**
     * The click handler reads the type at tap time, so it reflects the latest setType. With no
     * listener set, taps do nothing.
     */
    public CategoryItemView (Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.mugc_layout_category_item, this);
    this.titleView = (TextView) this.findViewById(R.id.item_title_view);
    this.checkboxView = (ImageView) this.findViewById(R.id.item_checkbox_view);
    this.setOnClickListener(new OnClickListener() {
        @Override
        public final void onClick(View view) {
            CategoryItemView.OnCategoryClickListener listener = CategoryItemView.this.getListener();
            if (listener != null) {
                Long type = CategoryItemView.this.getType();
                // setType is private and create only passes a boxed long, so this branch is not
                // reached through create.
                if (type == null) {
                    throw new NullPointerException();
                } else {
                    listener.onCategoryClick(type.longValue());
                }
            }
        }
    });
}

    public interface OnCategoryClickListener {
        void onCategoryClick(long type);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes null attributes, so the tile's look comes only from its layout and the set type.
         * The type is applied after inflation, which the title lookup in setType needs.
         */
        public final CategoryItemView create(Context context, long type, CategoryItemView.OnCategoryClickListener clickListener) {
            CategoryItemView view = new CategoryItemView(context, null);
            view.setType(type);
            view.setListener(clickListener);
            return view;
        }
    }
}
