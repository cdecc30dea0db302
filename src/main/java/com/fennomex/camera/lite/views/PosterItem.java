/*
 * A poster thumbnail tile. The constructor inflates the thumbnail layout into this FrameLayout and
 * binds its two image views; callers then load an image resource into the thumbnail and toggle a
 * selection overlay on it.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;

public class PosterItem extends FrameLayout {

    @BindView(R.id.posterThumbnailImage)
    ImageView posterThumbnailImage;

    @BindView(R.id.posterSelectionImage)
    ImageView posterSelectionImage;

    public PosterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.snippet_poster_thumbnail, this);
        // Must follow inflate, since binding looks up the just-added children by their ids.
        ButterKnife.bind(this);
    }

    public void setImageSource(int res) {
        // The request is made with the application context and scales with fitCenter. It caches on
        // disk but skips the memory cache.
        Glide.with(getContext().getApplicationContext())
                .load(res)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(posterThumbnailImage);
    }

    public void setSelection(boolean isSelected) {
        if (isSelected) {
            posterSelectionImage.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's layout space, so selecting does not
            // resize the tile.
            posterSelectionImage.setVisibility(INVISIBLE);
        }
    }
}
