/*
 * Adapter that shows at most maxItems share apps from its own copy of the given list. When the
 * list is longer, the last visible slot becomes a "more" cell. Each bound icon carries its
 * ShareApp, or null for "more", as its tag. One shared ShareAppClickListener reads that tag to
 * call Listener. configure sets the count and the static size and margin that holders read when
 * created, so it has to run before views are made.
 */
package com.fennomex.camera.lite.socialshare.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.socialshare.model.ShareApp;

import java.util.ArrayList;
import java.util.List;

public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.ShareAppsHolder> {
    private final boolean enabled = false;
    private final String title = "";
    Listener listener;
    private Context context;
    private List<ShareApp> apps;
    private LayoutInflater inflater;
    private int maxItems = 5;
    /**
     * Static, so configure on any adapter changes icon width and margin for holders created later
     * by every instance.
     */
    private static int iconSize;
    private static int iconMargin;

    private View.OnClickListener itemClickListener = new ShareAppClickListener(this);

    public ShareAppsAdapter(Context context, List<ShareApp> apps, Listener listener) {
        this.context = context;
        this.apps = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        if (apps != null) {
            this.apps.addAll(apps);
        }
    }

    @Override
    public int getItemCount() {
        if (apps == null) {
            return 0;
        } else if (apps.size() > maxItems) {
            return maxItems;
        } else {
            return apps.size();
        }
    }

    @Override
    public ShareAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_share_app, parent, false);
        ShareAppsHolder holder = new ShareAppsHolder(view);
        return holder;
    }

    /**
     * Nothing is notified here, so already created holders keep their old width and the new count
     * applies on the next rebind.
     */
    public void configure(int count, int itemSize, int itemMargin) {
        maxItems = count;
        iconSize = itemSize;
        iconMargin = itemMargin;
    }


    @Override
    public void onBindViewHolder(ShareAppsHolder holder, int position) {
        // The "more" cell appears only when the list is strictly longer than maxItems; with
        // exactly maxItems apps every one is shown.
        if (apps.size() > maxItems && position == maxItems - 1) {
            holder.icon.setImageResource(R.drawable.common_ikon_more);
            holder.name.setText(R.string.store_more);
            holder.icon.setTag(null);
            holder.adText.setVisibility(View.GONE);
        } else {
            ShareApp shareApp = apps.get(position);
            // ad entry
            if (shareApp.isAd()) {
                holder.icon.setImageResource(shareApp.getIconRes());
                holder.name.setText(shareApp.getLabel());
                holder.adText.setVisibility(View.VISIBLE);
                Listener listener = this.listener;
                if (listener != null) {
                    // Called on each bind, so scrolling an ad back into view reports it again.
                    listener.onAdShown();
                }
            } else {
                holder.adText.setVisibility(View.GONE);
                try {
                    holder.name.setText(shareApp.getLabel());
                    ComponentName componentName = new ComponentName(shareApp.getPackageName(), shareApp.getClassName());
                    // getActivityIcon throws NameNotFoundException for a missing component, and
                    // the catch clears the icon so a recycled holder does not show a previous
                    // app's icon.
                    holder.icon.setImageDrawable(context.getPackageManager().getActivityIcon(componentName));
                } catch (PackageManager.NameNotFoundException e) {
                    // package may be uninstalled.
                    holder.icon.setImageDrawable(null);
                }
            }
            // Ad entries get their tag too, so clicking an ad reaches onAppClick like any other
            // app.
            holder.icon.setTag(shareApp);
        }
        holder.icon.setOnClickListener(itemClickListener);
    }

    public interface Listener {
        void onMoreClick();

        void onAppClick(ShareApp shareApp);

        void onAdShown();
    }

    static class ShareAppsHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        View adText;
        View ikonLayout;

        ShareAppsHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // iconSize is 0 until configure runs, which makes items zero width.
            layoutParams.width = iconSize;
            itemView.setLayoutParams(layoutParams);

            icon = (ImageView) itemView.findViewById(R.id.share_app_ikon_view);
            name = (TextView) itemView.findViewById(R.id.share_app_name);
            adText = itemView.findViewById(R.id.ad_text);

            ikonLayout = itemView.findViewById(R.id.ikon_layout);
            // The cast requires the ikon_layout view to sit inside a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams ikonLayoutParams = (LinearLayout.LayoutParams) ikonLayout.getLayoutParams();
            ikonLayoutParams.leftMargin = iconMargin;
            ikonLayoutParams.rightMargin = iconMargin;
            ikonLayout.setLayoutParams(ikonLayoutParams);
        }
    }
}
