/*
 * Receives the recommended-tag result for TagPickActivity and either fills or hides the
 * recommendation area. onSuccess returns at once if the activity is finishing or destroyed. A null
 * or empty tag list sets the activity's recommend-empty flag and hides tag_recommend_ly. A
 * non-empty list is wrapped in the activity's MyTagAdapter and shown in topic_recommend_tag_flow.
 * TagSearchWatcher reads the same flag when the search box is cleared, to decide whether the
 * recommendations come back.
 */
package com.fennomex.camera.lite.activites;

import android.widget.LinearLayout;

import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.tags.TagSearchResponse;
import com.fennomex.camera.lite.views.flowlayout.FlowAdapter;
import com.fennomex.camera.lite.views.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TagRecommendCallback
  implements UseCase.SolidCaseCallback<TagSearchResponse>
{
  final TagPickActivity activity;

  TagRecommendCallback(TagPickActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Only onSuccess changes the screen; this method and onError just check their argument.
   */
  @Override
  public final void onRefresh(TagSearchResponse response)
  {
    Intrinsics.checkParameterIsNotNull(response, "response");
  }
  
  @Override
  public final void onSuccess(TagSearchResponse response)
  {
    Intrinsics.checkParameterIsNotNull(response, "response");
    // A result that arrives after the activity starts finishing is dropped rather than written
    // into views that are going away.
    if ((!activity.isFinishing()) && (!activity.isDestroyed()))
    {
      List<TagBean> tags = response.getTags();
      boolean empty;
      // A null list is treated the same as an empty one, so getTags returning null does not reach
      // the adapter.
      if ((tags == null) || (tags.isEmpty())) {
        empty = true;
      } else {
        empty = false;
      }
      if (empty)
      {
        // The flag is set before hiding so that a later cleared search box in TagSearchWatcher
        // keeps tag_recommend_ly hidden rather than showing an empty block.
        TagPickActivity.setRecommendEmpty(activity, true);
        LinearLayout linearLayout = (LinearLayout)activity.findCachedViewById(R.id.tag_recommend_ly);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "tag_recommend_ly");
        linearLayout.setVisibility(8);
        return;
      }
      ((TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow)).setMaxShowNum(100);
      TagFlowLayout tagFlowLayout = (TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow);
      Intrinsics.checkExpressionValueIsNotNull(tagFlowLayout, "topic_recommend_tag_flow");
      // MyTagAdapter is an inner class of TagPickActivity, hence activity.new. The call just
      // before sets the layout's maximum to 100 before the adapter is attached.
      tagFlowLayout.setAdapter((FlowAdapter)activity.new MyTagAdapter(tags));
      tagFlowLayout = (TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow);
      Intrinsics.checkExpressionValueIsNotNull(tagFlowLayout, "topic_recommend_tag_flow");
      // notifyDataChanged is called on the adapter just attached, which the code fetches again
      // from the layout.
      tagFlowLayout.getAdapter().notifyDataChanged();
      return;
    }
  }
  
  @Override
  public final void onError(ResponseCode errorCode)
  {
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
  }
}
