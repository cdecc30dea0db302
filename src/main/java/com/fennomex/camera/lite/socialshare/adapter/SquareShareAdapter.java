/*
 * Grid-style adapter showing up to eight share apps. When there are more, the eighth cell becomes
 * "more". Item width is a quarter of the screen width less 10dp of padding on each side, computed
 * once in the constructor and given to every holder. Icons come from RotationAngle.loadIcon first,
 * with the PackageManager activity icon as fallback. Clicks go through SquareShareClickListener,
 * which reads each icon's tag.
 */
package com.fennomex.camera.lite.socialshare.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.RotationAngle;

import org.uma.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SquareShareAdapter extends RecyclerView.Adapter<SquareShareAdapter.ShareAppsHolder> {
    Listener listener;
    private Context context;
    private List<ShareApp> apps;
    private LayoutInflater inflater;
    /**
     * Fixed at 8 because no method changes it.
     */
    private int maxItems = 8;
    private View.OnClickListener itemClickListener = new SquareShareClickListener(this);
    private int itemWidth = 0;

    public SquareShareAdapter(Context context, List<ShareApp> apps, Listener listener) {
        this.context = context;
        this.apps = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // If dpToPx gives 30 px for 10dp on a 1080 px wide screen, width is (1080 - 60) / 4 = 255
        // px, truncated by the int cast.
        itemWidth = (int) ((((float) context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(context, 10f) * 2)) / 4f);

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
    public void onBindViewHolder(ShareAppsHolder holder, int position) {
        // With 10 apps the count is 8: position 7 becomes "more", and apps 7–9 get no cell.
        if (apps.size() > maxItems && position == maxItems - 1) {
            holder.icon.setImageResource(R.drawable.share_with_more_ikon);
            holder.name.setText(R.string.store_more);
            holder.icon.setTag(null);
        } else {
            ShareApp shareApp = apps.get(position);
            Drawable drawable = null;
            try {
                ComponentName componentName = new ComponentName(shareApp.getPackageName(), shareApp.getClassName());
                drawable = RotationAngle.loadIcon(context, componentName.getPackageName(), componentName.getClassName());

                // A null from loadIcon triggers the PackageManager lookup, which throws
                // NameNotFoundException when the component is gone.
                if (drawable == null) {
                    drawable = context.getPackageManager().getActivityIcon(componentName);
                }
                holder.icon.setImageDrawable(drawable);
                holder.name.setText(shareApp.getLabel());

            } catch (PackageManager.NameNotFoundException e) {
                // package may be uninstalled.
                holder.icon.setImageDrawable(null);
                // The label is still shown when no icon can be loaded, and the icon is cleared so
                // a recycled holder does not keep an old icon.
                holder.name.setText(shareApp.getLabel());
            }

            // The tag is what SquareShareClickListener uses to tell an app cell from the "more"
            // cell.
            holder.icon.setTag(shareApp);
        }
        holder.icon.setOnClickListener(itemClickListener);
    }

    @Override
    public ShareAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.square_share_item_view, parent, false);
        ShareAppsHolder holder = new ShareAppsHolder(view, itemWidth);
        return holder;
    }

    public interface Listener {
        void onMoreClick();

        void onAppClick(ShareApp shareApp);
    }

    static class ShareAppsHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ShareAppsHolder(View itemView, int itemWidth) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);

            icon = itemView.findViewById(R.id.share_app_ikon_view);
            name = itemView.findViewById(R.id.share_app_name);
        }
    }
}
