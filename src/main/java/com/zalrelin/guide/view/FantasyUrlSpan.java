/*
 * Link span drawn in the primary color with an underline. A click opens a URL only if it is http
 * or https and the app config does not intercept it, logging each one it opens, and then calls the
 * optional click listener.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.zalrelin.core.AppConfig2;
import com.zalrelin.core.event.EventLogger;
import com.zalrelin.guide.R;

public class FantasyUrlSpan extends URLSpan {
    private final int color;
    private final View.OnClickListener clickListener;
    public static String LOCAL_SCHEMA = "fantasy_local://#%s";
    public static int ACTION_PERSONALIZED_AD = 1;
    private static final String TAG = "FantasyUrlSpan";

    public FantasyUrlSpan(Context context, String url) {
        this(context, url, null);
    }

    public static String getLocalSpanAction(int type) {
        return String.format(LOCAL_SCHEMA, type);
    }

    public FantasyUrlSpan(Context context, String url, View.OnClickListener clickListener) {
        super(url);
        this.color = context.getResources().getColor(R.color.fan_primary_color);
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(View widget) {
        String url = getURL();
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            // When interceptUrl returns true the config handles the URL, so the span neither logs
            // it nor opens it.
            if (!AppConfig2.getInstance().interceptUrl(url)) {
                EventLogger.logEvent("web_url", url);
                super.onClick(widget);
            }
        }

        // Runs on every click, whatever the URL.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(true);
    }
}
