package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.square.bean.Award;

/**
 * One award of a mission: its picture, its name and, when tapped, its description (tapping again
 * folds the description away).
 */
public class MissionRewardView extends LinearLayout {

    final Context context;
    final Drawable imageBackground;
    boolean toggled;
    private final FrameLayout imageContainer;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView descView;

    public MissionRewardView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad, pad, pad);
        imageBackground = new ColorDrawable(Color.WHITE);

        imageContainer = new FrameLayout(context);
        imageView = new ImageView(context);
        imageContainer.addView(imageView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (120 * density), Gravity.CENTER));
        addView(imageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(Color.BLACK);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        descView = new TextView(context);
        descView.setTextSize(13);
        descView.setTextColor(Color.DKGRAY);
        descView.setVisibility(View.GONE);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new MissionRewardClickListener(this));
    }

    public void bind(Award award) {
        nameView.setText(award.name);
        descView.setText(TextUtils.isEmpty(award.desc) ? award.txt : award.desc);
        String url = TextUtils.isEmpty(award.highDensityUrl) ? award.thumbnailUrl : award.highDensityUrl;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(new MissionRewardImageTarget(this, imageView, imageContainer));
        }
        setToggled(false);
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        descView.setVisibility(toggled && !TextUtils.isEmpty(descView.getText()) ? View.VISIBLE : View.GONE);
    }
}
