/*
 * Leaves tag search mode on TagPickActivity and restores the normal layout. The title bar is
 * shown, the result list, tip row, cancel button and clear icon are hidden, and the input is
 * emptied with its cursor hidden. Each view is fetched through findCachedViewById and checked with
 * a Kotlin intrinsic that throws if the view is missing.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.R;

import kotlin.jvm.internal.Intrinsics;

final class TagSearchCancelClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagSearchCancelClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The flag is cleared before the views change. Any search callback still pending then sees
        // that search mode is off and returns without touching the views.
        this.activity.setSearchMode(false);
        LinearLayout title_bar_ly = (LinearLayout) this.activity.findCachedViewById(R.id.title_bar_ly);
        Intrinsics.checkExpressionValueIsNotNull(title_bar_ly, "title_bar_ly");
        title_bar_ly.setVisibility(View.VISIBLE);
        RecyclerView tag_search_result_rv = (RecyclerView) this.activity.findCachedViewById(R.id.tag_search_result_rv);
        Intrinsics.checkExpressionValueIsNotNull(tag_search_result_rv, "tag_search_result_rv");
        tag_search_result_rv.setVisibility(View.GONE);
        LinearLayout search_tip_ly = (LinearLayout) this.activity.findCachedViewById(R.id.search_tip_ly);
        Intrinsics.checkExpressionValueIsNotNull(search_tip_ly, "search_tip_ly");
        search_tip_ly.setVisibility(View.GONE);
        EditText search_text_input_edt = (EditText) this.activity.findCachedViewById(R.id.search_text_input_edt);
        Intrinsics.checkExpressionValueIsNotNull(search_text_input_edt, "search_text_input_edt");
        // Clearing through the field's Editable empties the text in place, so no stale query stays
        // in the input for the next search.
        search_text_input_edt.getText().clear();
        TextView tag_search_cancel_tv = (TextView) this.activity.findCachedViewById(R.id.tag_search_cancel_tv);
        Intrinsics.checkExpressionValueIsNotNull(tag_search_cancel_tv, "tag_search_cancel_tv");
        tag_search_cancel_tv.setVisibility(View.GONE);
        EditText search_text_input_edt1 = (EditText) this.activity.findCachedViewById(R.id.search_text_input_edt);
        Intrinsics.checkExpressionValueIsNotNull(search_text_input_edt1, "search_text_input_edt");
        search_text_input_edt1.setCursorVisible(false);
        ImageView search_text_clear_iv = (ImageView) this.activity.findCachedViewById(R.id.search_text_clear_iv);
        Intrinsics.checkExpressionValueIsNotNull(search_text_clear_iv, "search_text_clear_iv");
        search_text_clear_iv.setVisibility(View.GONE);
        // The mission row comes back only when getMission returns non-null.
        // TagSearchOpenClickListener hides the row in every case, so without this check it would
        // stay hidden.
        if (TagPickActivity.getMission(this.activity) != null) {
            RelativeLayout rl_mission = (RelativeLayout) this.activity.findCachedViewById(R.id.rl_mission);
            Intrinsics.checkExpressionValueIsNotNull(rl_mission, "rl_mission");
            rl_mission.setVisibility(View.VISIBLE);
        }
    }
}
