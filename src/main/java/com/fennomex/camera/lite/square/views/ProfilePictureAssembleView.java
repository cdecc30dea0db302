/*
 * Shows up to three liker avatars as overlapping circles in one row, sized exactly to fit them.
 * setPhotos keeps the first three URLs, rebuilds the child circles when their count changes and
 * loads each URL into a circle with Glide; onMeasure then sizes the row from the number of kept
 * URLs.
 */
package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.square.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ellalor.account.ui.component.widget.CircleImageView;
import org.uma.utils.DisplayUtils;

public class ProfilePictureAssembleView extends FrameLayout {
    private List<String> photoUrls;
    private Context context;

    /**
     * Each circle is 22 dp square and overlaps its left neighbour by avatarOverlap (8 dp).
     */
    private int avatarSize;

    private int avatarOverlap;
    private int borderWidth;

    public ProfilePictureAssembleView(Context context,
                                      @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        avatarSize = DisplayUtils.dpToPx(context, 22);
        avatarOverlap = DisplayUtils.dpToPx(context, 8);
        borderWidth = DisplayUtils.dpToPx(context, 1);
        photoUrls = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (photoUrls.isEmpty()) {
            width = 0;
        } else {
            // get view width
            int photoSize = photoUrls.size();
            // Incoming specs are ignored: width is n*22 dp minus (n-1)*8 dp, so 3 photos give 66 -
            // 16 = 50 dp, and height is one avatar; with no photos the width is 0.
            int overlap = (photoSize - 1) * avatarOverlap;
            width = photoSize * avatarSize - overlap;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY));
    }

    public void setPhotos(List<String> urls) {
        photoUrls.clear();
        // An empty list clears both children and kept URLs, so the row measures 0 wide.
        if (urls.isEmpty()) {
            removeAllViews();
            return;
        }
        // max number of photos displayed
        final int maxPhotosDiaplay = 3;
        int count = urls.size();
        if (count > maxPhotosDiaplay) {
            photoUrls.addAll(urls.subList(0, maxPhotosDiaplay));
        } else {
            photoUrls.addAll(urls);
        }

        // Children are rebuilt only when their count differs from the number of URLs kept; each
        // new circle starts 14 dp (22 - 8) right of the previous one.
        boolean childCountEquals = getChildCount() != photoUrls.size();
        if (childCountEquals) {
            removeAllViews();
            int leftOffset = 0;
            for (int i = 0; i < photoUrls.size(); i++) {
                CircleImageView view = new CircleImageView(context, null);
                view.setBorderWidth(borderWidth);
                view.setBorderColor(Color.WHITE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarSize,
                        avatarSize);
                layoutParams.leftMargin = leftOffset;
                addView(view, layoutParams);
                leftOffset += (avatarSize - avatarOverlap);
            }
            // Forces onMeasure to recompute the width for the new count.
            requestLayout();
        }
        // Reversed so the first URL lands on the last, rightmost child, which FrameLayout draws on
        // top; with urls a, b, c the circles read c, b, a from left to right.
        Collections.reverse(photoUrls);

        for (int i = 0; i < getChildCount() && i < photoUrls.size(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            String url = photoUrls.get(i);
            Glide.with(context).load(url).placeholder(R.drawable.profile_photo_place_holder).error
                    (R.drawable.profile_photo_place_holder).dontAnimate().into(imageView);
        }
    }
}
