/*
 * A RecyclerView view holder for a compact UGC item that shows a preview image plus an optional
 * like count and like icon. The companion's create inflates the item layout and wraps it. bind
 * then loads the image with Glide and shows or hides the like row depending on the count, using
 * LikeCountFormatter for the text. The views are looked up once in the constructor, so each bind
 * only updates them.
 */
package com.fennomex.camera.lite.ugc.view;

import com.photoeditor.cutpaste.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ugc.format.LikeCountFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConciseItemViewHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final ImageView banner;
    private final ImageView likeIcon;
    private final TextView likeTimesView;

    /**
     * Caches the context and the three child views from the inflated layout, so the layout must
     * contain these ids.
     */
    public ConciseItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        this.context = itemView.getContext();
        this.banner = (ImageView) itemView.findViewById(R.id.moment_banner);
        this.likeIcon = (ImageView) itemView.findViewById(R.id.like_ikon);
        this.likeTimesView = (TextView) itemView.findViewById(R.id.like_times_view);
    }

    public final void bind(String previewUrl, long likeTimes, boolean iLike) {
        Intrinsics.checkParameterIsNotNull(previewUrl, "previewUrl");
        // Loads the preview URL with Glide and caches the source data on disk. The placeholder
        // drawable is shown while loading and again on error, and the image is center-cropped into
        // the banner.
        Glide.with(this.context).load(previewUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.a_logo_app_placeholder_ikon_cut_detail).error(R.drawable.a_logo_app_placeholder_ikon_cut_detail).centerCrop().into(this.banner);
        // Only a positive count shows the like row; zero or a negative count hides it.
        if(likeTimes > 0L) {
            TextView likeTimesView = this.likeTimesView;
            Intrinsics.checkExpressionValueIsNotNull(likeTimesView, "likeTimesView");
            likeTimesView.setText(LikeCountFormatter.companion.formatLikes(likeTimes));
            TextView likeTimesView1 = this.likeTimesView;
            Intrinsics.checkExpressionValueIsNotNull(likeTimesView1, "likeTimesView");
            likeTimesView1.setVisibility(View.VISIBLE);
            ImageView likeIcon = this.likeIcon;
            Context context = this.context;
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // Uses the like drawable when the current user liked the item, and the light variant
            // otherwise.
            likeIcon.setImageDrawable(context.getResources().getDrawable(iLike?R.drawable.square_moment_like:R.drawable.square_moment_light_dislike));
            ImageView likeIcon1 = this.likeIcon;
            Intrinsics.checkExpressionValueIsNotNull(likeIcon1, "likeIcon");
            likeIcon1.setVisibility(View.VISIBLE);
        } else {
            TextView likeTimesView = this.likeTimesView;
            Intrinsics.checkExpressionValueIsNotNull(likeTimesView, "likeTimesView");
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift between bound items.
            likeTimesView.setVisibility(View.INVISIBLE);
            ImageView likeIcon = this.likeIcon;
            Intrinsics.checkExpressionValueIsNotNull(likeIcon, "likeIcon");
            likeIcon.setVisibility(View.INVISIBLE);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ConciseItemViewHolder create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Inflates ugc_concise_item_view with no parent; RecyclerView attaches the holder's
            // view itself when it lays it out.
            View itemView = LayoutInflater.from(context).inflate(R.layout.ugc_concise_item_view, null);
            Object companionInstance = ConciseItemViewHolder.companion;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            return new ConciseItemViewHolder(itemView);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
