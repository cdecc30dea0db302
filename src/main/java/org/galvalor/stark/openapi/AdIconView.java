/*
 * FrameLayout that fills a holder's icon slot, either with a new center-cropped ImageView loaded
 * from a URL or with a view the caller supplies. bindIconView works on the container returned by
 * the holder's getAdIconView, not on this view itself, and replaces whatever that container held.
 * The ImageView it creates stays reachable through getAdIconImageView.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.galvalor.stark.core.natives.NativeStaticViewHolder;

/**
 * This view is used to integerate quick with AdInfo in native, you can also use any custom View instead of it
 */
public class AdIconView extends FrameLayout {

    /**
     * Set only on the path without a special view; stays null, or keeps an earlier ImageView, when
     * a special view is bound.
     */
    ImageView iconImageView;

    public AdIconView(@NonNull Context context) {
        this(context, null);
    }

    public AdIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindIconView(NativeStaticViewHolder nativeStaticViewHolder, String iconUrl) {
        bindIconView(null, nativeStaticViewHolder, iconUrl);
    }

    public void bindIconView(View specialView, NativeStaticViewHolder nativeStaticViewHolder, String iconUrl) {
        // A missing holder or icon slot makes the call a no-op and leaves the slot untouched.
        if (nativeStaticViewHolder == null || nativeStaticViewHolder.getAdIconView() == null) {
            return;
        }

        if (specialView == null) {
            // Clearing first keeps repeated binds from stacking views in the slot.
            nativeStaticViewHolder.getAdIconView().removeAllViews();

            iconImageView = new ImageView(nativeStaticViewHolder.getAdIconView().getContext());
            iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iconImageView.setLayoutParams(layoutParams);
            nativeStaticViewHolder.getAdIconView().addView(iconImageView);

            // With an empty URL the ImageView is still added, just left without an image.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader2.loadImage(iconImageView, iconUrl);
            }
        } else {
            nativeStaticViewHolder.getAdIconView().removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The supplied view's own layout params are replaced so it fills the slot.
            specialView.setLayoutParams(layoutParams);
            nativeStaticViewHolder.getAdIconView().addView(specialView);
        }
    }

    public ImageView getAdIconImageView() {
        return iconImageView;
    }

}
