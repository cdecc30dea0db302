/*
 * Watches TagPickActivity's search box, switches the screen between its idle and searching states
 * and schedules the search. Text comes from LimitTextWatcher, built with the EditText and
 * maxLength. Empty text restores the idle layout. Text equal to the activity's saved search text
 * is ignored. Any other text shows the searching tip and posts a message to the activity's search
 * handler after 500 ms. The saved search text is shared with the activity and is the only state
 * used to skip repeats.
 */
package com.fennomex.camera.lite.activites;

import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.tags.LimitTextWatcher;
import com.fennomex.camera.lite.widget.ProgressWheel;

import kotlin.jvm.internal.Intrinsics;

public final class TagSearchWatcher
  extends LimitTextWatcher
{
  final TagPickActivity activity;

  /**
   * maxLength and the EditText are handed to LimitTextWatcher, which owns the watching of that
   * field.
   */
  TagSearchWatcher(TagPickActivity activity, EditText editText, int maxLength)
  {
    super(editText, maxLength);
    this.activity = activity;
  }
  
  @Override
  public final void onTextTruncated(String s)
  {
    Intrinsics.checkParameterIsNotNull(s, "txt");
    // The log line is written only while TagPickActivity.isDebug returns true.
    if (TagPickActivity.isDebug()) {
      Log.i("TagPickActivity", "onCreate.TextWatcher.afterLimitTextChanged s = ".concat(String.valueOf(s)));
    }
    // For empty text, the saved search text is cleared first, so entering the same text again
    // later is not skipped by the equality check below. Then the spinner, result list, tip row and
    // clear icon are hidden.
    if (s.length() == 0)
    {
      TagPickActivity.setSearchText(activity, "");
      ProgressWheel progressWheel = (ProgressWheel)activity.findCachedViewById(R.id.search_tip_pw);
      Intrinsics.checkExpressionValueIsNotNull(progressWheel, "search_tip_pw");
      progressWheel.setVisibility(8);
      RecyclerView recyclerView = (RecyclerView)activity.findCachedViewById(R.id.tag_search_result_rv);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "tag_search_result_rv");
      recyclerView.setVisibility(8);
      LinearLayout linearLayout = (LinearLayout)activity.findCachedViewById(R.id.search_tip_ly);
      Intrinsics.checkExpressionValueIsNotNull(linearLayout, "search_tip_ly");
      linearLayout.setVisibility(8);
      // Recommendations reappear only if TagRecommendCallback did not mark them empty; otherwise
      // tag_recommend_ly stays hidden.
      if (!TagPickActivity.isRecommendEmpty(activity))
      {
        linearLayout = (LinearLayout)activity.findCachedViewById(R.id.tag_recommend_ly);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "tag_recommend_ly");
        linearLayout.setVisibility(0);
      }
      ImageView imageView = (ImageView)activity.findCachedViewById(R.id.search_text_clear_iv);
      Intrinsics.checkExpressionValueIsNotNull(imageView, "search_text_clear_iv");
      imageView.setVisibility(8);
      TextView textView = (TextView)activity.findCachedViewById(R.id.tag_search_cancel_tv);
      Intrinsics.checkExpressionValueIsNotNull(textView, "tag_search_cancel_tv");
      // rl_mission is shown again only when the cancel text is not visible (INVISIBLE or GONE) and
      // the activity has a mission. If either condition fails, it keeps its current visibility.
      if ((textView.getVisibility() != 0) && (TagPickActivity.getMission(activity) != null))
      {
        RelativeLayout relativeLayout = (RelativeLayout)activity.findCachedViewById(R.id.rl_mission);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rl_mission");
        relativeLayout.setVisibility(0);
      }
      return;
    }
    // Intrinsics.areEqual also accepts a null saved text. For example, if "ca" was already
    // scheduled, a second callback with "ca" returns here, so no duplicate request is queued and
    // the tip stays as it is.
    if (Intrinsics.areEqual(s, TagPickActivity.getSearchText(activity))) {
      return;
    }
    // For new non-empty text, the clear icon is shown, rl_mission is hidden and the tip row is
    // shown in its loading form.
    ImageView imageView = (ImageView)activity.findCachedViewById(R.id.search_text_clear_iv);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "search_text_clear_iv");
    imageView.setVisibility(0);
    RelativeLayout relativeLayout = (RelativeLayout)activity.findCachedViewById(R.id.rl_mission);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rl_mission");
    relativeLayout.setVisibility(8);
    LinearLayout linearLayout = (LinearLayout)activity.findCachedViewById(R.id.search_tip_ly);
    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "search_tip_ly");
    linearLayout.setVisibility(0);
    ImageView arrowView = (ImageView)activity.findCachedViewById(R.id.search_tip_arrow_right);
    Intrinsics.checkExpressionValueIsNotNull(arrowView, "search_tip_arrow_right");
    arrowView.setVisibility(8);
    linearLayout = (LinearLayout)activity.findCachedViewById(R.id.search_tip_ly);
    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "search_tip_ly");
    // While the search is pending, the tip row is made unclickable and its arrow is hidden, so it
    // cannot be acted on before results arrive.
    linearLayout.setClickable(false);
    ProgressWheel progressWheel = (ProgressWheel)activity.findCachedViewById(R.id.search_tip_pw);
    Intrinsics.checkExpressionValueIsNotNull(progressWheel, "search_tip_pw");
    progressWheel.setVisibility(0);
    TextView tipTextView = (TextView)activity.findCachedViewById(R.id.search_tip_text_tv);
    Intrinsics.checkExpressionValueIsNotNull(tipTextView, "search_tip_text_tv");
    // searching_tip is a format string filled with the typed text and then parsed as HTML, so
    // markup in the resource styles the tip.
    tipTextView.setText(Html.fromHtml(activity.getString(com.photoeditor.cutpaste.R.string.searching_tip, new Object[] { s })));
    // replace any pending search with this text, run after a short delay
    Message message = TagPickActivity.getSearchHandler(activity).obtainMessage();
    // The handler receives what 0 with the text in obj. The message is obtained before the queue
    // is cleared, and because it is not yet queued, removeCallbacksAndMessages(null) does not drop
    // it.
    message.what = 0;
    message.obj = s;
    // The text is saved before sending, so the equality check above catches the next identical
    // callback even before the handler runs.
    TagPickActivity.setSearchText(activity, s);
    TagPickActivity.getSearchHandler(activity).removeCallbacksAndMessages(null);
    // Example: typing a, b and c less than 500 ms apart clears each earlier message, so only "abc"
    // reaches the handler, 500 ms after the last keystroke.
    TagPickActivity.getSearchHandler(activity).sendMessageDelayed(message, 500L);
  }
}
