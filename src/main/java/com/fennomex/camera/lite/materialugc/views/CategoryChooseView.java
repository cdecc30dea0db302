/*
 * Horizontal picker that builds one CategoryItemView per entry in a fixed list of category type
 * ids and keeps exactly the tapped one shown as selected. Items report taps back through
 * onCategoryClick, which re-styles every item and records the new chooseType. Taps also send a
 * "category" upload-page stat tagged with fromSource, which must be set beforehand for the stat to
 * carry a source.
 */
package com.fennomex.camera.lite.materialugc.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

import org.uma.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryChooseView extends LinearLayout implements CategoryItemView.OnCategoryClickListener {
    private LinearLayout container;
    private TextView titleView;

    /**
     * The order here is the order the items appear on screen, left to right.
     */
    private final ArrayList<Long> types = new ArrayList<Long>();
    private final ArrayList<CategoryItemView> items = new ArrayList<>();
    private String fromSource;

    /**
     * Starts equal to the first type in the list, so the first item appears selected after
     * construction.
     */
    private Long chooseType = 800000L;

    /**
     * The views must be found before updateTitle and addCategoryItems use them, and the types must
     * be filled before items are built. Passing false to selectCategory applies the initial
     * selection without sending a stat.
     */
    public CategoryChooseView (Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.mugc_layout_category_choose_view, this);
    this.titleView = (TextView) this.findViewById(R.id.choose_category_title_view);
    this.container = (LinearLayout) this.findViewById(R.id.choose_category_container);
    this.types.add(800000L);
    this.types.add(900000L);
    this.types.add(1000000L);
    this.updateTitle();
    this.addCategoryItems();
    this.selectCategory(this.chooseType.longValue(), false);
}

    private final void addCategoryItems() {
        int itemHeight = DisplayUtils.dpToPx(this.getContext(), 54.0F);
        int itemMargin = DisplayUtils.dpToPx(this.getContext(), 8.0F);
        int index = 0;

        for (long type : this.types) {
            CategoryItemView.Companion companion = CategoryItemView.Companion;
            Context context = this.getContext();
            CategoryItemView view = companion.create(context, type, this);
            // Width 0 with weight 1 gives each item an equal share of the row, and only items
            // after the first get a left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, itemHeight);
            params.weight = 1.0F;
            if (index != 0) {
                params.leftMargin = itemMargin;
            }

            LinearLayout container = this.container;
            if (container != null) {
                container.addView(view, params);
            }

            // Items are tracked even if no container was found, so selection styling still runs on
            // them.
            this.items.add(view);
            ++index;
        }

    }

    private final void updateTitle() {
        String title = "* " + this.getResources().getString(R.string.mugc_upload_page_select_category_title);
        SpannableString spannable = new SpannableString(title);
        int starIndex = title.indexOf("*");
        // Colours only the single leading star character.
        spannable.setSpan(new ForegroundColorSpan(-44772), starIndex, starIndex + 1, 33);
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(spannable);
        }
    }

    public final long getChooseType() {
        Long type = this.chooseType;
        // chooseType is only ever assigned from a long in this class, so this branch is not
        // reached from here.
        if (type == null) {
            throw new NullPointerException();
        } else {
            return type.longValue();
        }
    }

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final String getFromSource() {
        return this.fromSource;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void setContainer(LinearLayout container) {
        this.container = container;
    }

    public final void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public final void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onCategoryClick(long type) {
        this.selectCategory(type, true);
    }

    /**
     * An item is selected when its type equals the argument and unselected otherwise. A type that
     * matches no item leaves every item unselected, yet it is still stored as chooseType.
     */
    public final void selectCategory(long type, boolean track) {
        if (track) {
            MaterialStats.Companion.reportMaterialUploadPage$default(MaterialStats.Companion, this.fromSource, "category", null, null, null, 28, null);
        }

        Iterator<CategoryItemView> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            CategoryItemView view = iterator.next();
            Long currentType = view.getType();
            if (currentType == null || currentType.longValue() != type) {
                view.showUnselected();
            } else {
                view.showSelected();
            }
        }

        this.chooseType = type;
    }
}
