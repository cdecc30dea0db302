/*
 * Handles a tap on one font row. It stores the row's position as the adapter's selection and
 * rebinds every row so the highlight follows. If the row had a name and a listener is set, it
 * loads that name's typeface again through FontTypefaceAdapter.Companion and reports it with the
 * position. The typeface passed on is null when loading fails.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class FontTypefaceClickListener implements View.OnClickListener {
    final FontTypefaceAdapter adapter;
    final int position;
    final String fontName;
    final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        FontTypefaceAdapter.updateSelection(this.adapter, this.position);
        this.adapter.notifyDataSetChanged();
        String name = this.fontName;
        if (name != null) {
            FontTypefaceAdapter.FontTypeFaceSelectListener listener = FontTypefaceAdapter.getListener(this.adapter);
            if (listener != null) {
                FontTypefaceAdapter.Companion adapterCompanion = FontTypefaceAdapter.companion;
                // The cast holds for every listener built in onBindViewHolder, because it is
                // created only inside that method's FontViewHolder type check.
                TextView fontView = ((FontTypefaceAdapter.FontViewHolder) this.holder).getFontView();
                Context context;
                if (fontView != null) {
                    context = fontView.getContext();
                } else {
                    context = null;
                }

                listener.onFontSelected(adapterCompanion.loadTypeface(context, name), this.position);
            }
        }
    }

    FontTypefaceClickListener(FontTypefaceAdapter adapter, int position, String fontName, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.fontName = fontName;
        this.holder = holder;
    }
}
