/*
 * Header view showing the signed-in user's avatar and nickname, inflated from
 * user_center_user_info. bindData fills both from an AccountInfo and attaches click listeners to
 * them. Child views are found by id through a lazy cache.
 */
package com.fennomex.camera.lite.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;

import java.util.HashMap;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.ui.component.widget.CircleImageView;

public final class UserInfoView extends ConstraintLayout {
    private HashMap viewCache;

    private static final boolean DEBUG = false;

    public static final Companion companion = new Companion();

    /**
     * Creates the map on first use and caches each id lookup. A null result is cached too, so that
     * id is searched again on a later call.
     */
    public View findCachedView(final int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(index);
        if (view == null) {
            view = this.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;
    }

    public final void bindData(final AccountInfo account) {
        if (DEBUG) {
            Log.i("UserCenterActivity", "bindData() called with: account = [" + account + ']');
        }
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already shows. Glide gets the application context, so the request follows the
        // application lifecycle rather than this view's, and the image appears without a
        // transition animation.
        if (true ^ TextUtils.isEmpty((CharSequence)account.pictureUrl)) {
            Glide.with(this.getContext().getApplicationContext()).load(account.pictureUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.profile_photo_place_holder).dontAnimate().into((CircleImageView)this.findCachedView(R.id.header_img));
        }
        ((CircleImageView)this.findCachedView(R.id.header_img)).setOnClickListener((View.OnClickListener)new ProfileClickListener(this));
        // Listeners are set on every call, and each new one replaces the previous listener on the
        // same view.
        final TextView user_name = (TextView)this.findCachedView(R.id.user_name);
        user_name.setText((CharSequence)account.nickname);
        ((TextView)this.findCachedView(R.id.user_name)).setOnClickListener((View.OnClickListener)new ProfileEntryClickListener(this));
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    public UserInfoView(final Context context, final AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.user_center_user_info, (ViewGroup)this);
    }

    public static final class Companion
    {
        private Companion() {
        }
    }
}
