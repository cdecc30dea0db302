/*
 * Shows countries as one-line name rows in a RecyclerView and forwards row taps to an optional
 * listener. Each bind attaches a RegionClickListener holding that row's position and country. The
 * click handler reads the adapter's listener field only when clicked, so a listener set after
 * binding still gets clicks. The language is captured once, at construction.
 */
package org.ellalor.account.ui.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.LocaleUtils;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.LocalCountry;

public class RegionAdapter extends RecyclerView.Adapter {

    Context context;
    List<LocalCountry> countries;
    String language;
    OnRegionClickListener listener;

    public RegionAdapter(Context context, List<LocalCountry> data) {
        this.context = context;
        this.countries = data;
        // language stays null when LocaleUtils reports no locale.
        Locale locale = LocaleUtils.getLocale();
        if (locale != null) {
            this.language = locale.getLanguage();
        }
    }

    public void setOnRegionClickListener(OnRegionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocalCountry country = countries.get(position);
        RegionViewHolder viewHolder = (RegionViewHolder) holder;
        // A null entry shows an empty name but still gets a click listener, which passes null on
        // to the callback.
        viewHolder.nameView.setText(country == null ? "" : country.mName);
        viewHolder.itemView.setOnClickListener(new RegionClickListener(this, position, country));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_normal_region, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type, so all rows share one pool of RegionViewHolders.
        return 19;
    }

    public interface OnRegionClickListener {
        void onRegionClick(int position, LocalCountry country);
    }

    private static class RegionViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) ActivityLauncher.findView(itemView, R.id.region_name_tv);
        }
    }
}
