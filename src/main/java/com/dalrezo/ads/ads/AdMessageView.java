package com.dalrezo.ads.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetro.AdError;
import com.nortetro.CrossPromotion;
import com.nortetro.Placement;
import com.nortetro.entity.Ad;
import com.nortetro.entity.StoreListingItem;
import com.nortetro.nativead.NativeAd;
import com.nortetro.nativead.NativeAdListener;

/**
 * An ad card of the support library: the house ad of a placement (icon, title, description,
 * install button; a tap opens its store page), the message-center placement unless named. Hidden
 * until an ad loads.
 */
public class AdMessageView extends FrameLayout {
    private final NativeAd nativeAd;

    public AdMessageView(Context context) {
        this(context, Placement.MC);
    }

    public AdMessageView(Context context, String placement) {
        super(context);
        setVisibility(GONE);
        nativeAd = new NativeAd(context, placement).setListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                show(ad);
            }

            @Override
            public void onError(NativeAd ad, AdError error) {
                setVisibility(GONE);
            }

            @Override
            public void onAdClicked(NativeAd ad) {
            }

            @Override
            public void onAdImpression(NativeAd ad) {
            }
        });
        nativeAd.load();
    }

    private void show(NativeAd ad) {
        Ad loaded = ad.getAd();
        if (loaded == null) {
            return;
        }
        Context context = getContext();
        String pkg = context.getPackageName();
        removeAllViews();
        View card = LayoutInflater.from(context).inflate(
                context.getResources().getIdentifier("mes_center_ad_card", "layout", pkg), this, false);
        ImageView icon = card.findViewById(context.getResources().getIdentifier("mes_center_ad_iv_ikon", "id", pkg));
        TextView title = card.findViewById(context.getResources().getIdentifier("mes_center_ad_tv_title", "id", pkg));
        TextView desc = card.findViewById(context.getResources().getIdentifier("mes_center_ad_tv_desc", "id", pkg));
        TextView cta = card.findViewById(context.getResources().getIdentifier("mes_center_ad_tv_cta", "id", pkg));
        CrossPromotion.get().getImageLoader().load(loaded.getIcon(),
                context.getResources().getIdentifier("cp_vector_placeholder_ikon", "drawable", pkg), icon);
        StoreListingItem listing = loaded.getStoreListing() == null ? null : loaded.getStoreListing().get("default");
        if (listing != null) {
            title.setText(listing.getTitle());
            desc.setText(listing.getDesc());
            cta.setText(listing.getCta());
        }
        addView(card);
        ad.registerInteractionViews(card, icon, title, desc, cta);
        setVisibility(VISIBLE);
    }
}
