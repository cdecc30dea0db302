/*
 * Custom tab view with a title and a count badge, inflated from layout_mark_item_tab. Its child
 * views are looked up by id through a small cache, and the title switches between two fixed colors
 * as the tab is selected or deselected.
 */
package com.fennomex.camera.lite.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ugc.format.LikeCountFormatter;

import java.util.HashMap;

public final class MarkItemTabLayout extends ConstraintLayout {
    private HashMap viewCache;

    public static final Companion companion = new Companion();

    /**
     * Creates the cache on first use and remembers each lookup by id. A null result is stored too,
     * so that id is searched again on the next call.
     */
    public View findCachedView(final int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(index);
        if (view == null) {
            view = this.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;
    }

    public final void selectTitle() {
        ((TextView)this.findCachedView(R.id.my_artifact_title)).setTextColor(-25344);
    }

    public final void deselectTitle() {
        ((TextView)this.findCachedView(R.id.my_artifact_title)).setTextColor(-14540254);
    }

    public final void setCount(final int count) {
        // A zero or negative count hides the badge. Otherwise the count is formatted by
        // LikeCountFormatter and the badge is made visible again, for example after a count drops
        // to 0 and later rises.
        if (count < 1) {
            final TextView my_artifact_num = (TextView)this.findCachedView(R.id.my_artifact_num);
            my_artifact_num.setVisibility(View.GONE);
        }
        else {
            final TextView my_artifact_num2 = (TextView)this.findCachedView(R.id.my_artifact_num);
            my_artifact_num2.setText((CharSequence)LikeCountFormatter.formatLikes(count));
            final TextView my_artifact_num3 = (TextView)this.findCachedView(R.id.my_artifact_num);
            my_artifact_num3.setVisibility(View.VISIBLE);
        }
    }

    public final void setTitle(final CharSequence text) {
        final TextView my_artifact_title = (TextView)this.findCachedView(R.id.my_artifact_title);
        my_artifact_title.setText(text);
    }

    public MarkItemTabLayout(final Context context) {
        this(context, null);
    }

    public MarkItemTabLayout(final Context context, final AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.layout_mark_item_tab, (ViewGroup)this);
        // -1 is MATCH_PARENT, so the tab view fills the tab in both directions.
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    public static final class Companion
    {
        private Companion() {
        }
    }
}
