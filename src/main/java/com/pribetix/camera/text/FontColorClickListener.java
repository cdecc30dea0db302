/*
 * Handles a tap on one colour row. It records the row's position as the adapter's selection and
 * redraws all rows so the highlight moves. It then passes the row's colour to the adapter's
 * listener, but only when both the colour and the listener are non-null.
 */
package com.pribetix.camera.text;

import android.view.View;

final class FontColorClickListener implements View.OnClickListener {
    final FontColorAdapter adapter;
    final int position;
    final Integer color;

    @Override
    public final void onClick(View view) {
        FontColorAdapter.setSelectedIndex(this.adapter, this.position);
        this.adapter.notifyDataSetChanged();
        Integer selectedColor = this.color;
        if (selectedColor != null) {
            int colorValue = ((Number) selectedColor).intValue();
            FontColorAdapter.FontColorSelectListener listener = FontColorAdapter.getListener(this.adapter);
            if (listener != null) {
                listener.onColorSelected(colorValue);
            }
        }

    }

    FontColorClickListener(FontColorAdapter adapter, int position, Integer color) {
        this.adapter = adapter;
        this.position = position;
        this.color = color;
    }
}
