/*
 * Enters tag search mode on TagPickActivity. It sets the search mode flag, replaces the title bar
 * with the cancel button, shows the input cursor and hides the mission row, which undoes what
 * TagSearchCancelClickListener restores.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.R;

import kotlin.jvm.internal.Intrinsics;

final class TagSearchOpenClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagSearchOpenClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        LinearLayout title_bar_ly = (LinearLayout) this.activity.findCachedViewById(R.id.title_bar_ly);
        Intrinsics.checkExpressionValueIsNotNull(title_bar_ly, "title_bar_ly");
        // 8 is View.GONE. A hidden title bar, as left by an earlier open, means search mode is
        // already on, so the tap returns before anything changes.
        if (8 == title_bar_ly.getVisibility()) {
            return;
        }
        this.activity.setSearchMode(true);
        LinearLayout title_bar_ly2 = (LinearLayout) this.activity.findCachedViewById(R.id.title_bar_ly);
        Intrinsics.checkExpressionValueIsNotNull(title_bar_ly2, "title_bar_ly");
        title_bar_ly2.setVisibility(View.GONE);
        TextView tag_search_cancel_tv = (TextView) this.activity.findCachedViewById(R.id.tag_search_cancel_tv);
        Intrinsics.checkExpressionValueIsNotNull(tag_search_cancel_tv, "tag_search_cancel_tv");
        tag_search_cancel_tv.setVisibility(View.VISIBLE);
        EditText search_text_input_edt = (EditText) this.activity.findCachedViewById(R.id.search_text_input_edt);
        Intrinsics.checkExpressionValueIsNotNull(search_text_input_edt, "search_text_input_edt");
        search_text_input_edt.setCursorVisible(true);
        // The mission row is hidden whether or not the activity has a mission; cancelling shows it
        // again only when one exists.
        RelativeLayout rl_mission = (RelativeLayout) this.activity.findCachedViewById(R.id.rl_mission);
        Intrinsics.checkExpressionValueIsNotNull(rl_mission, "rl_mission");
        rl_mission.setVisibility(View.GONE);
    }
}
