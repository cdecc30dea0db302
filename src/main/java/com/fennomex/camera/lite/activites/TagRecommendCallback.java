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

/**
 * Loads the recommended tags. A null or empty list sets the recommend-empty flag and hides the
 * section; otherwise the flow layout is filled.
 */
public final class TagRecommendCallback
  implements UseCase.SolidCaseCallback<TagSearchResponse>
{
  final TagPickActivity activity;

  TagRecommendCallback(TagPickActivity paramTagPickActivity)
  {
    activity = paramTagPickActivity;
  }
  
  /**
   * Only onSuccess changes the screen; this method and onError just check their argument.
   */
  @Override
  public final void onRefresh(TagSearchResponse paramTagSearchResponse)
  {
    Intrinsics.checkParameterIsNotNull(paramTagSearchResponse, "response");
  }
  
  @Override
  public final void onSuccess(TagSearchResponse paramTagSearchResponse)
  {
    Intrinsics.checkParameterIsNotNull(paramTagSearchResponse, "response");
    // The reply can arrive after the screen has closed, so views are not touched then.
    if ((!activity.isFinishing()) && (!activity.isDestroyed()))
    {
      List<TagBean> localList = paramTagSearchResponse.getTags();
      boolean empty;
      if ((localList == null) || (localList.isEmpty())) {
        empty = true;
      } else {
        empty = false;
      }
      if (empty)
      {
        // TagSearchWatcher reads this flag when the search text is cleared, to keep the section
        // hidden.
        TagPickActivity.setRecommendEmpty(activity, true);
        LinearLayout linearLayout = (LinearLayout)activity.findCachedViewById(R.id.tag_recommend_ly);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "tag_recommend_ly");
        linearLayout.setVisibility(8);
        return;
      }
      ((TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow)).setMaxShowNum(100);
      TagFlowLayout localTagFlowLayout = (TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow);
      Intrinsics.checkExpressionValueIsNotNull(localTagFlowLayout, "topic_recommend_tag_flow");
      // MyTagAdapter is an inner class of the activity, hence the qualified new.
      localTagFlowLayout.setAdapter((FlowAdapter)activity.new MyTagAdapter(localList));
      localTagFlowLayout = (TagFlowLayout)activity.findCachedViewById(R.id.topic_recommend_tag_flow);
      Intrinsics.checkExpressionValueIsNotNull(localTagFlowLayout, "topic_recommend_tag_flow");
      localTagFlowLayout.getAdapter().notifyDataChanged();
      return;
    }
  }
  
  @Override
  public final void onError(ResponseCode paramResponseCode)
  {
    Intrinsics.checkParameterIsNotNull(paramResponseCode, "errorCode");
  }
}
