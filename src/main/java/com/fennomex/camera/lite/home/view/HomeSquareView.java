package com.fennomex.camera.lite.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.photoeditor.cutpaste.R;

/**
 * The home screen's entry to the community square: shown while the app can open the square's
 * deep link, and opening it on a tap.
 */
public class HomeSquareView extends LinearLayout implements View.OnClickListener {
    static final String SQUARE_PATH = "square_main";

    public HomeSquareView(Context context) {
        this(context, null);
    }

    public HomeSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.a_logo_notification_small_ikon);
        addView(icon, new LayoutParams(dp(40), dp(40)));
        TextView label = new TextView(context);
        label.setText(R.string.start_home_square);
        label.setPadding(dp(12), 0, 0, 0);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private String squareUri() {
        return DeepLinkNavigator.buildUri(SQUARE_PATH).toString();
    }

    /** Shows the entry only while the square can be opened. */
    public void refresh() {
        setVisibility(DeepLinkNavigator.canHandle(squareUri()) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        DeepLinkNavigator.open(squareUri(), getContext());
    }
}
