/*
 * FrameLayout that fills a holder's media slot, either with a new fit-centered ImageView loaded
 * from a URL or with a view the caller supplies. bindMediaView works on the container returned by
 * the holder's getMediaView, not on this view, and replaces everything that container held. The
 * ImageView it creates stays reachable through getMainImageView.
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
public class NativeMediaView extends FrameLayout {

    /**
     * Assigned only when no special view is given; after a special-view bind it is still null or
     * still points to an earlier ImageView.
     */
    ImageView mainImageView;

    public NativeMediaView(@NonNull Context context) {
        this(context, null);
    }

    public NativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindMediaView(NativeStaticViewHolder nativeStaticViewHolder, final String mainImageUrl) {
        bindMediaView(null, nativeStaticViewHolder, mainImageUrl);
    }

    public void bindMediaView(View specialView, NativeStaticViewHolder nativeStaticViewHolder, final String mainImageUrl) {
        // Without a holder or a media slot nothing happens and the slot keeps its current
        // children.
        if (nativeStaticViewHolder == null || nativeStaticViewHolder.getMediaView() == null) {
            return;
        }
        if (specialView == null) {
            // Removing existing children first means rebinding replaces the content instead of
            // adding to it.
            nativeStaticViewHolder.getMediaView().removeAllViews();
            mainImageView = new ImageView(nativeStaticViewHolder.getMediaView().getContext());
            // FIT_CENTER keeps the whole image visible, unlike the center-crop used for icons.
            mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainImageView.setLayoutParams(layoutParams);
            nativeStaticViewHolder.getMediaView().addView(mainImageView);
            // An empty URL still leaves a blank ImageView in the slot.
            if (!TextUtils.isEmpty(mainImageUrl)) {
                ImageLoader2.loadImage(mainImageView, mainImageUrl);
            }
        } else {
            nativeStaticViewHolder.getMediaView().removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Layout params are overwritten to match the parent, whatever the caller had set.
            specialView.setLayoutParams(layoutParams);
            nativeStaticViewHolder.getMediaView().addView(specialView);
        }
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

}
