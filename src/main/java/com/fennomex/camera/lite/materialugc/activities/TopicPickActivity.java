/*
 * Screen where the user picks a topic, either from the topics stored through setTopics or as a new
 * name taken from the search keyword. onCreate attaches this package's listener classes to the
 * views and starts the topic request through UgcRepository. It keeps the request id so that
 * onDestroy can cancel it. performSearch filters the stored topics into weighted, highlighted
 * matches for the result list. A search match, a recommended tag and the tip row all pass through
 * selectTopic, which returns the topic as the activity result and closes the screen.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.bean.TopicBean;
import com.fennomex.camera.lite.materialugc.network.UgcRepository;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.views.flowlayout.FlowAdapter;
import com.fennomex.camera.lite.views.flowlayout.FlowLayout;
import com.fennomex.camera.lite.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TopicPickActivity extends BaseActivity {
   private static final boolean DEBUG = false;
   public static final TopicPickActivity.Companion Companion = new TopicPickActivity.Companion();
   /**
    * Created lazily by findCachedViewById and maps view ids to the views found for them.
    */
   private HashMap findViewCache;
   /**
    * Single adapter for the result list. onCreate attaches it, and each search that finds matches
    * refills it.
    */
   private final TopicPickActivity.TopicSearchResultAdapter searchResultAdapter = new TopicPickActivity.TopicSearchResultAdapter();
   /**
    * This is the last keyword passed to updateSearchUi, not the live input text. It stays empty
    * until a search runs, and CreateTopicClickListener treats empty as the blank-topic case.
    */
   private String searchKeyword = "";
   /**
    * Set true in onCreate just before the topic request goes out. Other classes read and write it
    * through isSearching and setSearching, and volatile makes a write from any thread visible.
    */
   private volatile boolean searching;
   /**
    * -1 means there is no request to cancel, because onDestroy cancels only ids above 0.
    */
   private long queryId = -1L;
   /**
    * One shared instance serves both the search box and the input, so a tap on either opens search
    * mode.
    */
   private final View.OnClickListener clickListener = (View.OnClickListener)(new SearchOpenClickListener(this));
   /**
    * Null until setTopics runs. While it is null or empty, searchTopics returns an empty list.
    */
   private List<TopicBean> topics;

   /**
    * Hands the topic back as RESULT_OK (-1) under extra_selected_topic and then closes the screen.
    * The create, result and tag listeners all end here via selectTopic.
    */
   private final void finishWithTopic(TopicBean topic) {
      this.setResult(-1, (new Intent()).putExtra("extra_selected_topic", (Parcelable)topic));
      this.finish();
   }

   /**
    * Runs a search and switches the page between results and recommendations. It records the
    * keyword, sets the tip text, gets matches from searchTopics, then either fills and shows the
    * result list or shows the recommendation area. Within this class only performSearch calls it.
    */
   private final void updateSearchUi(String keyword) {
      Spanned tipText = Html.fromHtml(this.getString(R.string.mugc_topic_search_no_result, new Object[]{keyword}));
      this.searchKeyword = keyword;
      TextView tipTextView = (TextView)this.findCachedViewById(R.id.search_tip_text_tv);
      tipTextView.setText((CharSequence)tipText);
      List<TopicPickActivity.SearchResultItem> results = this.searchTopics(keyword);
      ProgressWheel progressWheel = (ProgressWheel)this.findCachedViewById(R.id.search_tip_pw);
      boolean hasResults = true;
      // The progress wheel is hidden after every search, whether or not anything matched.
      progressWheel.setVisibility(8);
      if(results.isEmpty()) {
         hasResults = false;
      }

      // With no match, the page falls back to the recommendation area and the list is hidden. The
      // adapter is left alone, so it still holds the previous matches while hidden.
      if(!hasResults) {
         LinearLayout recommendLayout = (LinearLayout)this.findCachedViewById(R.id.topic_recommend_ly);
         recommendLayout.setVisibility(0);
         RecyclerView resultList = (RecyclerView)this.findCachedViewById(R.id.topic_search_result_rv);
         resultList.setVisibility(8);
      } else {
         LinearLayout recommendLayout = (LinearLayout)this.findCachedViewById(R.id.topic_recommend_ly);
         recommendLayout.setVisibility(8);
         RecyclerView resultList = (RecyclerView)this.findCachedViewById(R.id.topic_search_result_rv);
         resultList.setVisibility(0);
         // setData only copies the items, and notifyDataSetChanged is what makes the list redraw
         // them.
         this.searchResultAdapter.setData(results);
         this.searchResultAdapter.notifyDataSetChanged();
      }

      ImageView clearButton = (ImageView)this.findCachedViewById(R.id.search_text_clear_iv);
      // The clear icon is shown after every search, including one with no matches.
      clearButton.setVisibility(0);
   }

   /**
    * Matches the keyword against each topic name, first case-sensitively and then ignoring case,
    * and returns the hits sorted by weight. Example with keyword "cat": "catalog" matches exactly
    * at 0, gets 1000000 and has characters 0..3 highlighted. "Cats" matches only ignoring case at
    * 0 and gets 100000. "Dog" is dropped, so the result is catalog, Cats. Only the first
    * occurrence in each name is highlighted.
    */
   private final List<TopicPickActivity.SearchResultItem> searchTopics(String keyword) {
      List<TopicBean> topicList = this.topics;
      ArrayList<TopicPickActivity.SearchResultItem> results = new ArrayList<>(4);
      if(topicList != null && !((Collection)topicList).isEmpty()) {
         int size = topicList.size();

         for(int index = 0; index < size; ++index) {
            CharSequence topicName = (CharSequence)topicList.get(index).getTopicName();
            // Case-sensitive matches get a higher weight than case-insensitive ones
            int start = StringsKt.indexOf(topicName, keyword, 0, false);
            if(start >= 0) {
               SpannableStringBuilder highlighted = new SpannableStringBuilder((CharSequence)topicList.get(index).getTopicName());
               // The span covers exactly the matched characters, from start to start plus the
               // keyword length.
               highlighted.setSpan(new ForegroundColorSpan(0xFFFF511C), start, keyword.length() + start, 33);
               results.add(new TopicPickActivity.SearchResultItem(topicList.get(index), (CharSequence)highlighted, 1000000));
            } else {
               start = StringsKt.indexOf(topicName, keyword, 0, true);
               if(start >= 0) {
                  SpannableStringBuilder highlighted = new SpannableStringBuilder((CharSequence)topicList.get(index).getTopicName());
                  highlighted.setSpan(new ForegroundColorSpan(0xFFFF511C), start, keyword.length() + start, 33);
                  TopicBean topic = topicList.get(index);
                  CharSequence showText = (CharSequence)highlighted;
                  results.add(new TopicPickActivity.SearchResultItem(topic, showText, 100000));
               }
            }
         }

         // The sort is stable, so topics of equal weight keep their list order and every exact
         // match comes before every case-insensitive one.
         CollectionsKt.sortWith((List)results, (Comparator)SearchResultComparator.INSTANCE);
      }

      return results;
   }

   /**
    * Finds a view once per id and reuses it afterwards. A null result is stored but reads back as
    * absent, so a missing view is looked up again on the next call.
    */
   public View findCachedViewById(int id) {
      if(this.findViewCache == null) {
         this.findViewCache = new HashMap();
      }

      View cached = (View)this.findViewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         cached = this.findViewById(id);
         view = cached;
         this.findViewCache.put(Integer.valueOf(id), cached);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.screen_topic_pick;
   }

   /**
    * While the cancel button is visible, back acts as a tap on it and leaves search mode instead
    * of closing the screen.
    */
   @Override
   public void onBackPressed() {
      TextView cancelView = (TextView)this.findCachedViewById(R.id.topic_search_cancel_tv);
      if(cancelView.getVisibility() == 0) {
         ((TextView)this.findCachedViewById(R.id.topic_search_cancel_tv)).performClick();
      } else {
         super.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ((ImageView)this.findCachedViewById(R.id.search_text_clear_iv)).setOnClickListener((View.OnClickListener)(new SearchClearClickListener(this)));
      ((TextView)this.findCachedViewById(R.id.topic_search_cancel_tv)).setOnClickListener((View.OnClickListener)(new SearchCancelClickListener(this)));
      RecyclerView resultList = (RecyclerView)this.findCachedViewById(R.id.topic_search_result_rv);
      resultList.setAdapter((RecyclerView.Adapter)this.searchResultAdapter);
      RecyclerView resultList1 = (RecyclerView)this.findCachedViewById(R.id.topic_search_result_rv);
      resultList1.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
      ((ImageView)this.findCachedViewById(R.id.title_bar_back_iv)).setOnClickListener((View.OnClickListener)(new BackClickListener(this)));
      ((LinearLayout)this.findCachedViewById(R.id.search_tip_ly)).setOnClickListener((View.OnClickListener)(new CreateTopicClickListener(this)));
      EditText input = (EditText)this.findCachedViewById(R.id.search_text_input_edt);
      // The cursor stays hidden until SearchOpenClickListener shows it.
      input.setCursorVisible(false);
      ((LinearLayout)this.findCachedViewById(R.id.search_box_ly)).setOnClickListener(this.clickListener);
      ((EditText)this.findCachedViewById(R.id.search_text_input_edt)).setOnClickListener(this.clickListener);
      ((EditText)this.findCachedViewById(R.id.search_text_input_edt)).addTextChangedListener((TextWatcher)(new SearchTextWatcher(this)));
      // The flag is set before the request is sent, so it is already true as soon as the request
      // exists.
      this.searching = true;
      // TopicQueryCallback is the callback given to the request. The returned id is kept so that
      // onDestroy can cancel it.
      this.queryId = UgcRepository.Companion.getInstance().getClassifyList((NetworkRequests.DataQueryCallback)(new TopicQueryCallback(this)));
      MaterialStats.Companion.reportMaterialUploadPage("material_topic_page", null, null, null, null);
   }

   /**
    * Cancels the topic request only if an id above 0 is recorded; the default -1 is skipped.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      ActivityHelper.release((Context)this);
      long id = this.queryId;
      if(id > (long)0) {
         NetworkRequests.cancelQueries(new long[]{id});
      }

   }

   public static final boolean isDebug() {
      return DEBUG;
   }

   /**
    * performSearch and the static methods below give other classes in this package access to
    * private members and add no logic of their own.
    */
   public static final void performSearch(TopicPickActivity activity, String keyword) {
      activity.updateSearchUi(keyword);
   }

   public static final boolean isSearching(TopicPickActivity activity) {
      return activity.searching;
   }

   public static final String getSearchKeyword(TopicPickActivity activity) {
      return activity.searchKeyword;
   }

   public static final void setSearching(TopicPickActivity activity, boolean searching) {
      activity.searching = searching;
   }

   public static final void selectTopic(TopicPickActivity activity, TopicBean topic) {
      activity.finishWithTopic(topic);
   }

   public static final void setTopics(TopicPickActivity activity, List topics) {
      activity.topics = topics;
   }

   public static final void setQueryId(TopicPickActivity activity, long queryId) {
      activity.queryId = queryId;
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * One match: the topic, its name with the matched part highlighted, and a weight that is read
    * only for sorting. The weight is 1000000 for an exact-case match and 100000 otherwise.
    */
   final class SearchResultItem {
      private final TopicBean topic;
      private final CharSequence showText;
      private final int weight;

      public SearchResultItem(TopicBean topic, CharSequence showText, int weight) {
         this.topic = topic;
         this.showText = showText;
         this.weight = weight;
      }

      public final int getWeight() {
         return this.weight;
      }

      public final CharSequence getShowText() {
         return this.showText;
      }

      public final TopicBean getTopic() {
         return this.topic;
      }
   }

   /**
    * Builds one tappable tag view per topic for a FlowLayout, and a tap on a tag selects its
    * topic.
    */
   final class TopicTagAdapter extends FlowAdapter<TopicBean> {
      @Override
      public View getView(FlowLayout parent, int position, TopicBean topic) {
         // The topic passed in is replaced by the item at this position, so each tag shows the
         // adapter's own data.
         topic = (TopicBean)this.getItem(position);
         LayoutInflater inflater = LayoutInflater.from((Context)TopicPickActivity.this);
         // Inflated with attachToRoot false, so the view takes the parent's layout params but is
         // not added to the parent here.
         View view = inflater.inflate(R.layout.mugc_layout_topic_recommend_tag_item, (ViewGroup)parent, false);
         Object tagView = view.findViewById(R.id.topic_tag_tv);
         ((TextView)tagView).setText((CharSequence)topic.getTopicName());
         view.setOnClickListener((View.OnClickListener)(new TopicTagClickListener(this, topic)));
         return view;
      }

      /**
       * Gives TopicTagClickListener, which sits outside this class, a way back to the activity.
       */
      final TopicPickActivity getHostActivity() {
         return TopicPickActivity.this;
      }

      public TopicTagAdapter(List<TopicBean> topicBeans) {
         super((List)topicBeans);
      }
   }

   /**
    * Shows the sorted matches in the result list, and its data changes only through setData.
    */
   final class TopicSearchResultAdapter extends RecyclerView.Adapter<TopicPickActivity.TopicSearchResultItemViewHolder> {
      private final ArrayList<TopicPickActivity.SearchResultItem> searchResults = new ArrayList();

      @Override
      public int getItemCount() {
         return this.searchResults.size();
      }

      @Override
      public TopicPickActivity.TopicSearchResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mugc_layout_topic_search_result_item, parent, false);
         return new TopicPickActivity.TopicSearchResultItemViewHolder(view);
      }

      @Override
      public void onBindViewHolder(TopicPickActivity.TopicSearchResultItemViewHolder holder, int position) {
         Object result = this.searchResults.get(position);
         TopicPickActivity.SearchResultItem item = (TopicPickActivity.SearchResultItem)result;
         TextView topicNameTv = holder.getTopicNameTv();
         topicNameTv.setText((CharSequence)item.getShowText());
         // Each bind creates a new listener holding the item now at this position, so a recycled
         // row selects its current topic.
         holder.itemView.setOnClickListener((View.OnClickListener)(new TopicResultClickListener(this, item)));
      }

      /**
       * Replaces the adapter's own list with a copy of the given items. The caller must then
       * notify the adapter, as updateSearchUi does.
       */
      public final void setData(List<TopicPickActivity.SearchResultItem> data) {
         this.searchResults.clear();
         this.searchResults.addAll(data);
      }

      final TopicPickActivity getHostActivity() {
         return TopicPickActivity.this;
      }
   }

   final class TopicSearchResultItemViewHolder extends RecyclerView.ViewHolder {
      private final TextView topicNameTv;

      public final TextView getTopicNameTv() {
         return this.topicNameTv;
      }

      public TopicSearchResultItemViewHolder(View itemView) {
         super(itemView);
         // The text view is found once per holder and reused on every bind.
         this.topicNameTv = (TextView)itemView.findViewById(R.id.topic_search_result_item_tv);
      }
   }
}
