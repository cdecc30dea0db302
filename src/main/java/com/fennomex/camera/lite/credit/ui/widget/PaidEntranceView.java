/*
 * Membership entrance banner. Its look comes from the pev_style XML attribute, and its title from
 * the guide text content id. The constructor inflates the layout, reads the style integer and
 * recycles the attributes. It then applies a background and, for the two purple styles, white text
 * and a white arrow tint. Last, it sets the title. Child views come from findCachedView, a lazily
 * built map from id to view. The title is set only during construction, so a later change to the
 * content id is not shown.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.SimpleColorFilter;
import com.fennomex.camera.common.util.ResourceTextUtils;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * @描述 会员入口样式
 *
 */
public final class PaidEntranceView extends FrameLayout {

    private HashMap viewCache;

    /**
     * Looks up a view once and caches it by id. A missing id caches null and is looked up again
     * each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private final void updateTitleText() {
        // Content id 1 gives the try-premium title, 2 the subscribe-now title and 3 the
        // become-member title. Any other value falls back to the try-premium title.
        int dialogType = MemberV6Helper.Companion.getInstance().getGuideUiTextContentId();
        TextView textView = (TextView) findCachedView(R.id.title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title_tv");
        String title;
        switch (dialogType) {
            case 1:
                title = ResourceTextUtils.getString(R.string.try_premium);
                break;
            case 2:
                title = ResourceTextUtils.getString(R.string.subscribe_now);
                break;
            case 3:
                title = ResourceTextUtils.getString(R.string.become_member);
                break;
            default:
                title = ResourceTextUtils.getString(R.string.try_premium);
                break;
        }
        textView.setText(title);
    }

    public PaidEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        FrameLayout.inflate(context, R.layout.paid_entrance_layout, this);
        Style paidEntranceStyle;
        TypedArray ar = null;
        try {
            // With null attrs, as for a view built in code, reading pev_style gives the default 0,
            // which maps to TRANSLUCENT.
            ar = context.obtainStyledAttributes(attrs, R.styleable.PaidEntranceView);
            assert ar != null;
            // Attribute value 1 maps to OPAQUE, 2 to PURPLE and 3 to PURPLE_CIRCLE. 0 and every
            // other value map to TRANSLUCENT.
            switch (ar.getInt(R.styleable.PaidEntranceView_pev_style,0)) {
                case 1:paidEntranceStyle= Style.OPAQUE;    break;
                case 2:paidEntranceStyle=Style.PURPLE;     break;
                case 3:paidEntranceStyle= Style.PURPLE_CIRCLE;     break;
                default:paidEntranceStyle=Style.TRANSLUCENT;     break;
            }
        }finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws. It
            // must not be used after this.
            if (ar != null){
                ar.recycle();
            }
        }
        // Translucent and opaque only swap the background. Both purple styles also recolor the
        // text and the arrow.
        switch (paidEntranceStyle) {
            case TRANSLUCENT:
                this.setBackground(ResourceTextUtils.getDrawable(R.drawable.paid_entrance_transparent_background));
                break;
            case OPAQUE:
                this.setBackground(ResourceTextUtils.getDrawable(R.drawable.paid_entrance_opaque_background));
                break;
            case PURPLE:
                TextView title_tv2 = (TextView) findCachedView(R.id.title_tv);
                title_tv2.setTextColor(Color.WHITE);
                TextView textView2 = (TextView) findCachedView(R.id.subtitle_tv);
                textView2.setTextColor(Color.WHITE);
                TextView subtitle_tv3 = (TextView) findCachedView(R.id.subtitle_tv);
                Intrinsics.checkExpressionValueIsNotNull(subtitle_tv3, "subtitle_tv");
                // The subtitle stays white but at half opacity, so it reads as secondary to the
                // title.
                subtitle_tv3.setAlpha(0.5F);
                ImageView imageView = (ImageView) findCachedView(R.id.arrow_view);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "arrow_view");
                // Tints the arrow image white so it matches the text on the purple background.
                imageView.setColorFilter(new SimpleColorFilter(Color.WHITE));
                this.setBackground(ResourceTextUtils.getDrawable(R.drawable.paid_entrance_purple_background));
                break;
            case PURPLE_CIRCLE:
                TextView title_tv3 = (TextView) findCachedView(R.id.title_tv);
                title_tv3.setTextColor(Color.WHITE);
                TextView textView3 = (TextView) findCachedView(R.id.subtitle_tv);
                textView3.setTextColor(Color.WHITE);
                TextView subtitle_tv4 = (TextView) findCachedView(R.id.subtitle_tv);
                Intrinsics.checkExpressionValueIsNotNull(subtitle_tv4, "subtitle_tv");
                subtitle_tv4.setAlpha(0.5F);
                ImageView imageView2 = (ImageView) findCachedView(R.id.arrow_view);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "arrow_view");
                imageView2.setColorFilter(new SimpleColorFilter(Color.WHITE));
                // Same recoloring as PURPLE. Only the background drawable differs.
                this.setBackground(ResourceTextUtils.getDrawable(R.drawable.paid_entrance_purple_circle_background));
                break;
            default:
                break;
        }
        // Runs after styling, so the title text is set with the chosen colors already applied.
        updateTitleText();
    }

    public PaidEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    /**
     * The attribute integers are mapped to these constants explicitly, not by ordinal, so
     * reordering the constants does not change which style an XML value selects.
     */
    static enum Style {
        TRANSLUCENT,OPAQUE,PURPLE,PURPLE_CIRCLE
    }
}
