package org.galvalor.stark.core.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.NativeMediaView;
import org.galvalor.stark.openapi.ViewBinder;

/**
 * The views of one native ad layout, looked up once from the ids a ViewBinder names: the
 * adapters fill and register them (title, text, call to action, media, icon, ad choices).
 */
public class NativeStaticViewHolder {

    public static final Companion Companion = new Companion();

    private View mainView;
    private TextView titleView;
    private TextView textView;
    private TextView callToActionView;
    private NativeMediaView mediaView;
    private AdIconView adIconView;
    private ViewGroup adChoiceViewGroup;
    private final List<View> views = new ArrayList<>();
    private final HashMap<Integer, Companion.AdElementEntry> adElementViewMap = new HashMap<>();

    public static final class Companion {

        /** Which asset a registered view shows. */
        public static final class AdElementEntry {
            private final NativeAsset asset;
            private final View view;

            public AdElementEntry(NativeAsset asset, View view) {
                this.asset = asset;
                this.view = view;
            }

            public NativeAsset getAsset() {
                return asset;
            }

            public NativeAsset getAssetType() {
                return asset;
            }

            public View getView() {
                return view;
            }
        }

        public NativeStaticViewHolder create(View view, ViewBinder viewBinder) {
            NativeStaticViewHolder holder = new NativeStaticViewHolder();
            holder.mainView = view;
            if (view == null || viewBinder == null) {
                return holder;
            }
            holder.titleView = find(holder, view, viewBinder.titleId, TextView.class, NativeAsset.TITLE);
            holder.textView = find(holder, view, viewBinder.descriptionId, TextView.class, NativeAsset.TEXT);
            holder.callToActionView = find(holder, view, viewBinder.callToActionId, TextView.class, NativeAsset.CALL_TO_ACTION);
            holder.mediaView = find(holder, view, viewBinder.mediaId, NativeMediaView.class, NativeAsset.MEDIA_VIEW);
            holder.adIconView = find(holder, view, viewBinder.iconId, AdIconView.class, NativeAsset.ICON_IMAGE);
            holder.adChoiceViewGroup = find(null, view, viewBinder.adChoicesId, ViewGroup.class, null);
            return holder;
        }

        private static <V extends View> V find(NativeStaticViewHolder holder, View root, int id, Class<V> type, NativeAsset asset) {
            if (id == 0) {
                return null;
            }
            View found = root.findViewById(id);
            if (!type.isInstance(found)) {
                return null;
            }
            if (holder != null) {
                holder.views.add(found);
                holder.adElementViewMap.put(id, new AdElementEntry(asset, found));
            }
            return type.cast(found);
        }
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public NativeMediaView getMediaView() {
        return mediaView;
    }

    public ImageView getMainImageView() {
        return mediaView == null ? null : mediaView.getMainImageView();
    }

    public AdIconView getAdIconView() {
        return adIconView;
    }

    public ViewGroup getAdChoiceViewGroup() {
        return adChoiceViewGroup;
    }

    /** The asset views found, which the adapters register as clickable. */
    public List<View> getViews() {
        return views;
    }

    public HashMap<Integer, Companion.AdElementEntry> getAdElementViewMap() {
        return adElementViewMap;
    }
}
