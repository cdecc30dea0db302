/*
 * One tappable card in the report type grid, showing a cause name and a checkbox image. Its type
 * indexes the cause-name array loaded in the constructor, and setType shows the matching name. The
 * adapter calls showSelected or showUnselected to restyle the icon, background and text color. A
 * click listener installed in the constructor reports the type to the OnCategoryClickListener
 * attached by the Companion's create method.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennomex.camera.lite.ugc.R;

public final class ReportItemTypeView extends FrameLayout {

    private String[] causeFields;
    private TextView titleView;
    private ImageView checkboxView;
    /**
     * Stays -1 until setType receives a valid index, and taps report -1 until then.
     */
    private int type = -1;
    private ReportItemTypeView.OnCategoryClickListener listener;
    public static final Companion companion = new Companion();

    public final void showSelected() {
        // The icon and text color are set only when their views were found, while the background
        // is always replaced.
        if (checkboxView != null) {
            checkboxView.setImageDrawable(this.getResources()
                    .getDrawable(R.drawable.choose_item_select_black_bg));
        }

        this.setBackground(this.getResources().getDrawable(R.drawable.choose_item_select_bg));
        if (titleView != null) {
            titleView.setTextColor(-15527149);
        }
    }

    public final void showUnselected() {
        if (checkboxView != null) {
            checkboxView.setImageDrawable(this.getResources()
                    .getDrawable(R.drawable.checkbox_no_select_ikon));
        }
        this.setBackground(this.getResources().getDrawable(R.drawable.choose_item_no_select_bg));
        if (titleView != null) {
            titleView.setTextColor(-5987164);
        }
    }

    public final OnCategoryClickListener getListener() {
        return listener;
    }

    public final int getType() {
        return type;
    }

    public final void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public final void setType(int newType) {
        // Out-of-range values, including the -1 the adapter passes when it has no bean, are
        // ignored and leave the previous type and title in place on a recycled card.
        if (newType >= 0 && newType < causeFields.length) {
            type = newType;
            if (titleView != null) {
                titleView.setText((CharSequence) causeFields[newType]);
            }
        }

    }

    public ReportItemTypeView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        LayoutInflater.from(mContext).inflate(R.layout.report_layout_choose_item, this);
        View view = this.findViewById(R.id.item_title_view);
        titleView = (TextView) view;
        view = this.findViewById(R.id.item_checkbox_view);
        checkboxView = (ImageView) view;

        // Installed once here, so a recycled card keeps its listener and reports whatever type it
        // holds at tap time.
        this.setOnClickListener(new ReportItemClickListener(this));
        // Same array ReportChooseView uses, so a bean's type is a valid index here.
        String[] name = this.getResources().getStringArray(R.array.square_report_cause_field);
        causeFields = name;

    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds the card without XML attributes and attaches the listener, and the adapter uses
         * it for every card.
         */
        public final ReportItemTypeView create(Context context,
                                               ReportItemTypeView.OnCategoryClickListener clickListener) {
            ReportItemTypeView view = new ReportItemTypeView(context, (AttributeSet) null);
            view.setListener(clickListener);
            return view;
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int type);
    }
}
