/*
 * Vertical panel showing a non-scrolling four-column grid of picked image paths plus an add tile,
 * with a starred title reflecting the count. PreviewAdapter click callbacks come back here: delete
 * removes the item and recounts, add asks the OnPreviewListener for more pictures. refreshState is
 * the one place that compares the real count (excluding the "#more_tab" entry) with the last known
 * count, notifying the listener and retitling only on a change.
 */
package com.fennomex.camera.lite.materialugc.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.materialugc.PreviewAdapter;
import com.fennomex.camera.lite.materialugc.PreviewItemDecoration;
import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MaterialPicPreview extends LinearLayout implements PreviewAdapter.OnItemClickListener {
    private TextView titleView;
    private RecyclerView recyclerView;
    private final PreviewAdapter adapter;
    /**
     * Count last reported through refreshState; starts at 0.
     */
    private int picCount;
    private MaterialPicPreview.OnPreviewListener changedListener;
    private String fromSource;
    public static final MaterialPicPreview.Companion Companion = new MaterialPicPreview.Companion();

    @Override
    public void onDeleteClick(View view) {
        MaterialStats.Companion.reportMaterialUploadPage$default(MaterialStats.Companion, this.fromSource, "delete", null, null, null, 28, null);
        Integer i = null;

        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            i = Integer.valueOf(recycler.getChildAdapterPosition(view));
        }

        Integer position = i;
        if (i != null && position >= 0) {
            PreviewAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.removeItem(position.intValue());
            }

            this.refreshState();
        }

    }

    @Override
    public void onMoreClick(View view) {
        // Only forwards the request; the new pictures are expected to arrive later through
        // setPicList.
        MaterialStats.Companion.reportMaterialUploadPage$default(MaterialStats.Companion, this.fromSource, "add", null, null, null, 28, null);
        MaterialPicPreview.OnPreviewListener listener = this.changedListener;
        if (listener != null) {
            listener.onAddRequested();
        }
    }

    /**
     * Taps and long presses on items are accepted but do nothing here.
     */
    @Override
    public void onItemClick(View view) {
    }

    @Override
    public void onItemLongClick(View view) {
    }

    /**
     * With no pictures the pattern is filled with the tip string, otherwise with the count over a
     * fixed 10, so count 3 gives "* " followed by the pattern filled with "3/10".
     */
    private final void updateTitle(int count) {
        StringBuilder builder = new StringBuilder().append("* ");
        String text;
        if (count == 0) {
            String pattern = this.getResources().getString(R.string.mugc_upload_page_select_pic_title);
            Object[] args = new Object[] {this.getResources().getString(R.string.mugc_upload_page_select_pic_tip)};
            text = String.format(pattern, Arrays.copyOf(args, args.length));
        } else {
            String pattern = this.getResources().getString(R.string.mugc_upload_page_select_pic_title);
            Object[] args = new Object[]{String.valueOf(count) + "/10"};
            text = String.format(pattern, Arrays.copyOf(args, args.length));
        }

        String title = builder.append(text).toString();
        SpannableString spannable = new SpannableString(title);
        int starIndex = title.indexOf("*");
        spannable.setSpan(new ForegroundColorSpan(-44772), starIndex, starIndex + 1, 33);
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(spannable);
        }
    }

    public final MaterialPicPreview.OnPreviewListener getChangedListener() {
        return this.changedListener;
    }

    /**
     * Returns a fresh list, so callers can change it without touching the adapter.
     */
    public final ArrayList<String> getFinalPicList() {
        ArrayList<String> finalList = new ArrayList<>();
        PreviewAdapter adapter = this.adapter;
        if (adapter != null) {
            finalList.addAll((Collection) adapter.getItems());
        }

        // Drop the "#more_tab" entry from the result.
        Iterator<String> iterator = finalList.iterator();

        while (iterator.hasNext()) {
            if ("#more_tab".equals(iterator.next())) {
                iterator.remove();
            }
        }

        return finalList;
    }

    public final String getFromSource() {
        return this.fromSource;
    }

    public final void setChangedListener(MaterialPicPreview.OnPreviewListener listener) {
        this.changedListener = listener;
    }

    public final void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * Replaces the adapter contents, then recounts so the listener and title follow the new list.
     */
    public final void setPicList(List<String> picList) {
        PreviewAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(picList);
        }

        this.refreshState();
    }

    /**
     * Example: picCount 2 and a new list of 3 real pictures calls onCountChanged(3) and retitles
     * to "3/10", while a list that still has 2 does neither.
     */
    private final void refreshState() {
        int count = this.getFinalPicList().size();
        if (this.picCount != count) {
            MaterialPicPreview.OnPreviewListener listener = this.changedListener;
            if (listener != null) {
                listener.onCountChanged(count);
            }

            this.updateTitle(count);
        }

        this.picCount = count;
    }

    public MaterialPicPreview (Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.mugc_layout_pic_preview_list, this);
    // Orientation 1 is vertical, stacking the title above the grid.
    this.setOrientation(1);
    this.titleView = (TextView) this.findViewById(R.id.select_pic_preview_title);
    this.recyclerView = (RecyclerView) this.findViewById(R.id.select_pic_preview);
    // Four-column grid that never scrolls vertically.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    RecyclerView recycler = this.recyclerView;
    if (recycler != null) {
        recycler.setLayoutManager(layoutManager);
    }

    // The adapter is created after the layout manager is attached and routes its callbacks to this
    // view, which must happen before setPicList uses it.
    this.adapter = new PreviewAdapter();
    this.adapter.setOnItemClickListener(this);
    recycler = this.recyclerView;
    if (recycler != null) {
        recycler.setAdapter(this.adapter);
    }

    recycler = this.recyclerView;
    if (recycler != null) {
        recycler.addItemDecoration(new PreviewItemDecoration());
    }

    // Needed because setPicList with an empty list leaves the count at the initial 0, so
    // refreshState would not retitle.
    this.updateTitle(0);
    this.setPicList(new ArrayList<String>());
}

    public interface OnPreviewListener {
        void onAddRequested();

        void onCountChanged(int count);
    }

    /**
     * Holds no members; it only gives the class a static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
