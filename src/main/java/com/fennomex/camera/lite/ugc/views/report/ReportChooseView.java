/*
 * A titled two-column grid of report causes from which the user picks one. The constructor loads
 * the cause names from a string array, builds one ReportBean per name and hands that list to a
 * ReportTypeAdapter, which renders each bean as a ReportItemTypeView. A tap on a card comes back
 * through onCategoryClick. That method marks the matching bean selected, rebinds the grid and
 * notifies the optional choose-change listener. getChooseType then reports the selected type, or
 * -1.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.ugc.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.IndexedValue;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportChooseView extends LinearLayout implements
        ReportItemTypeView.OnCategoryClickListener {

    private final RecyclerView recyclerView;
    private final TextView titleView;
    private String[] causeFields;
    public static final Companion companion = new Companion();
    /**
     * Passed to the adapter by reference through setItems, so changes here show once the adapter
     * is notified.
     */
    private final ArrayList<ReportBean> chooseItems = new ArrayList <>();
    /**
     * Created with this view as its category listener, so every card tap ends in onCategoryClick.
     */
    private final ReportTypeAdapter adapter = new ReportTypeAdapter(this);
    private ReportChooseView.OnChooseChangeListener chooseChangeListener;

    public final OnChooseChangeListener getChooseChangeListener() {
        return chooseChangeListener;
    }

    /**
     * Scans in order and returns the type of the first selected bean, or -1 when the list is empty
     * or nothing is selected. Example: beans typed 0, 1, 2 with only 1 selected return 1.
     */
    public final int getChooseType() {
        if (chooseItems.isEmpty()) {
            return -1;
        } else {
            Iterator iterator = chooseItems.iterator();

            ReportBean bean;
            boolean element;
            do {
                if (!iterator.hasNext()) {
                    return -1;
                }

                bean = (ReportBean) iterator.next();
                element = bean.isSelected();
            } while (!element);

            return bean.getType();
        }
    }

    public final void setChooseChangeListener(OnChooseChangeListener listener) {
        chooseChangeListener = listener;
    }

    @Override
    public void onCategoryClick(int position) {
        Iterator iterator;

        // Positions outside the list are ignored. The value is the tapped card's type, which
        // matches the bean's index because of how loadItems builds the list.
        if (!chooseItems.isEmpty() && position >= 0 && position < chooseItems.size()) {
            iterator = chooseItems.iterator();

            while (iterator.hasNext()) {
                ReportBean bean = (ReportBean) iterator.next();
                // Selects the bean whose type matches and clears all the others, so at most one
                // stays selected. Tapping the selected card again keeps it selected.
                bean.setSelected(bean.getType() == position);
            }

            adapter.setItems(chooseItems);

            // The listener is optional, and this path always passes true as the second argument.
            if (chooseChangeListener != null) {
                chooseChangeListener.onChooseChanged(position, true);
            }
        }
    }

    // One unselected item per cause, typed by its index
    private void loadItems() {
        chooseItems.clear();
        Iterator iterator = ArraysKt.withIndex(causeFields).iterator();
        IndexedValue element;
        while (iterator.hasNext()) {
            element = (IndexedValue) iterator.next();
            chooseItems.add(new ReportBean(element.getIndex(), false));
        }
        adapter.setItems(chooseItems);
    }

    private void bindTitle() {
        String title = "* " + this.getResources().getString(R.string.report_type);
        SpannableString content = new SpannableString(title);
        // The asterisk was just prepended, so start is 0 and only that one character is colored.
        int start = StringsKt.indexOf(title, "*", 0, false);
        content.setSpan(new ForegroundColorSpan(-44772), start, start + 1, 33);
        titleView.setText(content);
    }

    public ReportChooseView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        LayoutInflater.from(mContext).inflate(R.layout.layout_report_choose_view, this);
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = this.findViewById(R.id.report_type_title);
        titleView = (TextView) view;
        view = this.findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) view;
        // Two columns, which the even/odd spacing in ReportItemDecoration relies on.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ReportItemDecoration());
        String[] name = this.getResources().getStringArray(R.array.square_report_cause_field);

        causeFields = name;
        // causeFields must be set before loadItems, which builds one bean per entry.
        bindTitle();
        loadItems();
    }

    public interface OnChooseChangeListener {
        void onChooseChanged(int type, boolean selected);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
