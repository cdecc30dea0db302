/*
 * Shows a row of mission cards inside a RecyclerView holder and opens a mission's detail page when
 * a card is tapped. setMissions rebuilds the row's child views when the mission count differs from
 * the container's child count. It then calls bindItems, which pushes each Mission into the
 * BrightMissionItemView at the same index. Each card keeps the Mission it last bound, so onClick
 * reads it back from the tapped view, hands its id to the proxy and reports the tap with the
 * card's child index and the source stored by bindSource.
 */
package com.fennomex.camera.lite.square.views.holders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.uma.utils.CollectionUtils2;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.SquareMomentPresenter;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.util.SquareUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.uma.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MissionListHolder extends SquareViewHolder<List<Mission>> implements View.OnClickListener {

    /**
     * 8dp converted to pixels. It is used as each card's left margin and as the leading spacer's
     * width, and doubled for the trailing spacer.
     */
    private final int spacing;
    private final LinearLayout missionList;
    private Context context;
    /**
     * Cards in display order, matched to missions by index. The spacer views are not in this list;
     * they live only in missionList.
     */
    private List<BrightMissionItemView> itemViews;
    private SquareMomentPresenter.Proxy proxy;
    private String source;

    public MissionListHolder(@NonNull View itemView, SquareMomentPresenter.Proxy proxy) {
        super(itemView);
        context = itemView.getContext();
        missionList = itemView.findViewById(R.id.mission_list_parent);
        spacing = DisplayUtils.dpToPx(context, 8.0F);
        this.proxy = proxy;
        itemViews = new ArrayList<>();
    }

    public static SquareViewHolder create(Context context, SquareMomentPresenter.Proxy proxy) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.square_bright_mission_list_view, null);
        return new MissionListHolder(itemView, proxy);
    }

    /**
     * Binds by index up to the shorter of the two lists, so extra missions or extra cards are
     * skipped.
     */
    private void bindItems(List<Mission> missions) {
        for (int i = 0; i < missions.size() && i < itemViews.size(); i++) {
            BrightMissionItemView itemView = itemViews.get(i);
            itemView.bind(missions.get(i));
            itemView.setOnClickListener(MissionListHolder.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof BrightMissionItemView) {
            // Rapid repeat taps are dropped before any navigation or reporting.
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            Mission mission = ((BrightMissionItemView) v).getMission();
            if (mission != null) {
                proxy.openMissionDetail(context, mission.id, "home_page");
                // This is the card's position among all of the row's children, and the leading
                // spacer is child 0, so the first mission reports index 1.
                int index = ((ViewGroup) v.getParent()).indexOfChild(v);
                EventReporter.logCommunityScreenList(mission, index, source);
            }
        }
    }

    /**
     * When CollectionUtils2.isEmpty reports the list empty, all row views are removed and nothing
     * is bound.
     */
    public void setMissions(List<Mission> missions) {
        if (CollectionUtils2.isEmpty(missions)) {
            missionList.removeAllViews();
            return;
        }

        // A rebuild lays out a leading spacer, then one card per mission, then a trailing spacer;
        // for three missions that is five children.
        if (missions.size() - missionList.getChildCount() != 0) {
            missionList.removeAllViews();
            itemViews.clear();
            LinearLayout.LayoutParams lpMissionSpacing = new LinearLayout.LayoutParams(spacing, ViewGroup.LayoutParams.WRAP_CONTENT);
            View spacingView = new View(context);
            missionList.addView(spacingView, lpMissionSpacing);

            for (int i = 0; i < missions.size(); i++) {
                BrightMissionItemView itemView = new BrightMissionItemView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = spacing;
                missionList.addView(itemView, lp);
                itemViews.add(itemView);
            }

            ViewGroup.LayoutParams lpMissionDoubleSpacing = new ViewGroup.LayoutParams(spacing * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            View doubleSpacingView = new View(context);
            missionList.addView(doubleSpacingView, lpMissionDoubleSpacing);
        }
        // Runs whether or not the row was rebuilt, refreshing the content of the existing cards.
        bindItems(missions);
    }

    @Override
    public void bindSource(String source, String from) {
        // Only source is kept; from is not used by this holder.
        this.source = source;
    }

    @Override
    public void release() {

    }

    /**
     * A vertical card showing a mission's banner, an optional countdown, the name and the join
     * count. It keeps the last bound Mission so the holder's click handler can read it back.
     */
    private static class BrightMissionItemView extends LinearLayout {
        private ImageView banner;
        private TextView countdownView;
        private TextView nameView;
        private TextView joinNumView;
        private Mission mission;
        private Context context;

        private BrightMissionItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.square_bright_mission_item_view, this);
            this.context = context;
            setOrientation(LinearLayout.VERTICAL);
            banner = findViewById(R.id.banner_view);
            countdownView = findViewById(R.id.cutdown_view);
            nameView = findViewById(R.id.mission_name);
            joinNumView = findViewById(R.id.join_num);
        }

        /**
         * A null mission returns at once, leaving the previous content and the getMission result
         * in place.
         */
        private void bind(Mission mission) {
            if (mission == null) {
                return;
            }

            this.mission = mission;
            // Glide shows the same placeholder while loading and on failure, and crops the
            // thumbnail to fill the banner without a fade.
            Glide.with(context)
                    .load(mission.thumbnailUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.a_logo_app_placeholder_ikon_cut_detail)
                    .error(R.drawable.a_logo_app_placeholder_ikon_cut_detail)
                    .centerCrop()
                    .dontAnimate()
                    .into(banner);

            // the countdown is only shown for missions in state 1
            if (mission.state == 1) {
                String cutdown = SquareUtils.formatCutdown(context.getApplicationContext(), mission.endTime);
                // An empty formatted countdown hides the view instead of showing a blank label.
                if (TextUtils.isEmpty(cutdown)) {
                    countdownView.setVisibility(GONE);
                } else {
                    countdownView.setText(cutdown);
                    countdownView.setVisibility(VISIBLE);
                }
            } else {
                countdownView.setVisibility(GONE);
            }

            nameView.setText(mission.name);
            // Counts below 10 hide the join label entirely.
            if (mission.joinNum < 10) {
                joinNumView.setVisibility(GONE);
            } else {
                // The ",###" pattern groups thousands with the locale's separator, so in an
                // English locale 12345 becomes 12,345 before it is put into the string resource.
                DecimalFormat format = new DecimalFormat(",###");
                String jooinNum = format.format(mission.joinNum);
                String joinNumStr = context.getResources().getString(R.string.square_mission_join_people_num, jooinNum);
                // The span covers the first occurrence of the formatted number inside the full
                // sentence, so only the number is coloured.
                int joinNumStart = joinNumStr.indexOf(jooinNum);
                int joinNumEnd = joinNumStart + jooinNum.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF9D00);
                SpannableString spannableText = new SpannableString(joinNumStr);
                spannableText.setSpan(colorSpan, joinNumStart, joinNumEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                joinNumView.setText(spannableText);
                joinNumView.setVisibility(VISIBLE);
            }
        }

        private Mission getMission() {
            return mission;
        }
    }
}
