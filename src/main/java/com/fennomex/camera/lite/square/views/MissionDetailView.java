package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.lite.square.bean.Award;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.MissionPresenter;
import com.fennomex.camera.lite.square.presenter.PresenterAware;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The head of a mission's page: banner, name, dates and participant count, description, the
 * awards (one MissionRewardView each) and, for a finished mission, its winners.
 */
public class MissionDetailView extends LinearLayout implements PresenterAware {

    private final ImageView bannerView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView descView;
    private final TextView awardTitleView;
    private final LinearLayout awardContainer;
    private final WinnerListView winnerListView;
    private MissionPresenter presenter;
    private String fromSource;
    private Mission mission;

    public MissionDetailView(Context context) {
        this(context, null);
    }

    public MissionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));

        nameView = text(context, 18, Color.BLACK, pad);
        timeView = text(context, 12, Color.GRAY, pad);
        descView = text(context, 14, Color.DKGRAY, pad);
        awardTitleView = text(context, 16, Color.BLACK, pad);

        awardContainer = new LinearLayout(context);
        awardContainer.setOrientation(VERTICAL);
        addView(awardContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        winnerListView = new WinnerListView(context, null);
        winnerListView.setVisibility(View.GONE);
        addView(winnerListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(Context context, int sp, int color, int pad) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void setPresent(MissionPresenter presenter) {
        this.presenter = presenter;
        winnerListView.setPresent(presenter);
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getFromSource() {
        return fromSource;
    }

    public Mission getMission() {
        return mission;
    }

    public void setMission(Mission mission) {
        this.mission = mission;
        if (mission == null) {
            return;
        }
        String url = TextUtils.isEmpty(mission.highDensityUrl) ? mission.thumbnailUrl : mission.highDensityUrl;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bannerView);
        }
        nameView.setText(mission.name);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        timeView.setText(format.format(new Date(mission.beginTime)) + " - "
                + format.format(new Date(mission.endTime)) + "   " + mission.joinNum);
        descView.setText(mission.desc);
        descView.setVisibility(TextUtils.isEmpty(mission.desc) ? View.GONE : View.VISIBLE);

        awardTitleView.setText(mission.awardTitle);
        awardTitleView.setVisibility(TextUtils.isEmpty(mission.awardTitle) ? View.GONE : View.VISIBLE);
        awardContainer.removeAllViews();
        if (mission.awards != null) {
            for (Award award : mission.awards) {
                MissionRewardView rewardView = new MissionRewardView(getContext());
                rewardView.bind(award);
                awardContainer.addView(rewardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        // Winners are shown once the mission is over (state 0) and has winning artifacts.
        boolean showWinners = mission.state == Mission.STATE_OVER && mission.winArts != null && !mission.winArts.isEmpty();
        winnerListView.setVisibility(showWinners ? View.VISIBLE : View.GONE);
        if (showWinners && presenter != null) {
            winnerListView.showWinners(mission.winArts);
        }
    }
}
