/*
 * Applies the result of one tag search request to TagPickActivity. Each instance is tied to the
 * search text it was created with. onSuccess and onError do nothing if the activity is finishing
 * or destroyed, has left search mode, or now holds a different search text, so only the latest
 * live search changes the views. A non-empty tag list fills the result list and hides
 * recommendations, while an empty list or an error shows the no-result tip. onRefresh only checks
 * its argument.
 */
package com.fennomex.camera.lite.activites;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.tags.TagSearchResponse;
import com.fennomex.camera.lite.widget.ProgressWheel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TagSearchCallback implements UseCase.SolidCaseCallback<TagSearchResponse> {

    /**
     * searchText is the query this request was made for. It is compared with the activity's
     * current text before any view is touched.
     */
    TagSearchCallback(final TagPickActivity activity, final String searchText) {
        this.activity = activity;
        this.searchText = searchText;
    }

    @Override
    public void onSuccess(TagSearchResponse response) {
        // This Kotlin intrinsic throws at once on a null response instead of letting it fail later
        // in the method.
        Intrinsics.checkParameterIsNotNull(response, "response");

        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (!this.activity.isSearchMode()) {
                return;
            }
            // ignore results for a search text that is no longer current
            if(!Intrinsics.areEqual((Object) this.activity.getSearchText(), (Object) this.searchText)) {
                return;
            }
            // Once a current result has arrived, the loading wheel is hidden before either branch
            // runs.
            ProgressWheel search_tip_pw = (ProgressWheel) this.activity.findCachedViewById(R.id.search_tip_pw);
            Intrinsics.checkExpressionValueIsNotNull(search_tip_pw, "search_tip_pw");
            search_tip_pw.setVisibility(View.GONE);
            List<TagBean> tagList = response.getTags();
            // A null tag list counts as no result, the same as an empty one.
            boolean checkState = (tagList == null || tagList.isEmpty());
            if (checkState) {
                TagPickActivity.showNoResultTip(this.activity, this.searchText);
            } else {
                // The tip is the search_tag_error_tip string, formatted with the query and parsed
                // as HTML. The tip row becomes clickable and shows its arrow.
                Spanned searchTipText = Html.fromHtml(this.activity.getString(com.photoeditor.cutpaste.R.string.search_tag_error_tip, this.searchText));
                ImageView search_tip_arrow_right = (ImageView) this.activity.findCachedViewById(R.id.search_tip_arrow_right);
                Intrinsics.checkExpressionValueIsNotNull(search_tip_arrow_right, "search_tip_arrow_right");
                search_tip_arrow_right.setVisibility(View.VISIBLE);
                LinearLayout search_tip_ly = (LinearLayout) this.activity.findCachedViewById(R.id.search_tip_ly);
                Intrinsics.checkExpressionValueIsNotNull(search_tip_ly, "search_tip_ly");
                search_tip_ly.setClickable(true);
                TextView search_tip_text_tv = (TextView) this.activity.findCachedViewById(R.id.search_tip_text_tv);
                Intrinsics.checkExpressionValueIsNotNull(search_tip_text_tv, "search_tip_text_tv");
                search_tip_text_tv.setText(searchTipText);
                // Recommendations are hidden and the result list is shown, so only one of the two
                // is visible while results are displayed.
                LinearLayout tag_recommend_ly = (LinearLayout) this.activity.findCachedViewById(R.id.tag_recommend_ly);
                Intrinsics.checkExpressionValueIsNotNull(tag_recommend_ly, "tag_recommend_ly");
                tag_recommend_ly.setVisibility(View.GONE);
                RecyclerView tag_search_result_rv = (RecyclerView) this.activity.findCachedViewById(R.id.tag_search_result_rv);
                Intrinsics.checkExpressionValueIsNotNull(tag_search_result_rv, "tag_search_result_rv");
                tag_search_result_rv.setVisibility(View.VISIBLE);
                // The adapter receives items built from the tag list and the query, and
                // notifyDataSetChanged then redraws the whole list.
                this.activity.getSearchResultAdapter().setItems(this.activity.buildSearchResultItems(tagList, this.searchText));
                this.activity.getSearchResultAdapter().notifyDataSetChanged();
            }
            return;
        }
    }

    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");

        // onError uses the same checks as onSuccess, so a failure for an old query or after search
        // mode has ended changes nothing on screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (!this.activity.isSearchMode()) {
                return;
            }
            if(!Intrinsics.areEqual((Object) this.activity.getSearchText(), (Object) this.searchText)) {
                return;
            }
            // A failed request for the current query is shown to the user the same way as an empty
            // result.
            TagPickActivity.showNoResultTip(this.activity, this.searchText);
            return;
        }

    }

    @Override
    public void onRefresh(TagSearchResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
    }

    final TagPickActivity activity;
    final String searchText;
}
