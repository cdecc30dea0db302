package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.sticker.StickerView;
import com.fennomex.camera.lite.sticker.TextSticker;
import com.fennomex.camera.lite.utils.ThrottleUtils;

/**
 * Controls of the text panel: text colours, bold and shadow for the selected text sticker, and
 * close and save.
 */
public class TextStickerView extends LinearLayout {

    private static final int[] TEXT_COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00,
            0xFF4CD964, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55
    };

    StickerView previewView;
    TextSticker textSticker;
    int currentColor = Color.WHITE;
    boolean stickerEnabled = true;

    private PanelCallbacks editViewLevel2Listener;
    private TextView boldButton;
    private TextView shadowButton;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout colorRow = new LinearLayout(context);
        colorRow.setOrientation(HORIZONTAL);
        int size = (int) (28 * density);
        int margin = (int) (6 * density);
        for (final int color : TEXT_COLORS) {
            View swatch = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke((int) density, 0x66FFFFFF);
            swatch.setBackground(circle);
            swatch.setOnClickListener(new ColorClick(this, color));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            colorRow.addView(swatch, lp);
        }
        scroll.addView(colorRow);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tools = new LinearLayout(context);
        tools.setOrientation(HORIZONTAL);
        tools.setGravity(Gravity.CENTER_VERTICAL);
        ImageView close = new ImageView(context);
        close.setId(R.id.edit_individual_close);
        close.setImageResource(R.drawable.camera_menu_close_w);
        boldButton = newToggle(context, "B");
        boldButton.setTypeface(Typeface.DEFAULT_BOLD);
        shadowButton = newToggle(context, "S");
        shadowButton.setId(R.id.word_shadow);
        TextView save = newToggle(context, context.getString(android.R.string.ok));
        save.setId(R.id.edit_individual_save);
        LayoutParams weight = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tools.addView(close, new LayoutParams(weight));
        tools.addView(boldButton, new LayoutParams(weight));
        tools.addView(shadowButton, new LayoutParams(weight));
        tools.addView(save, new LayoutParams(weight));
        addView(tools, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        close.setOnClickListener(new ToolClick(this, 0));
        boldButton.setOnClickListener(new ToolClick(this, 1));
        new TextStickerView_ViewBinding(this, this);
        save.setOnClickListener(new ToolClick(this, 3));
    }

    private TextView newToggle(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static class ColorClick implements OnClickListener {
        private final TextStickerView view;
        private final int color;

        ColorClick(TextStickerView view, int color) {
            this.view = view;
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            view.setTextColor(color);
        }
    }

    private static class ToolClick implements OnClickListener {
        private final TextStickerView view;
        private final int which;

        ToolClick(TextStickerView view, int which) {
            this.view = view;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            switch (which) {
                case 0: view.closeSticker(); break;
                case 1: view.boldChange(); break;
                default: view.saveSticker(); break;
            }
        }
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        this.editViewLevel2Listener = listener;
    }

    public void setStickerView(StickerView stickerView) {
        this.previewView = stickerView;
    }

    /**
     * Makes the sticker the one the controls act on, and shows its state.
     */
    public void setStickerFunction(TextSticker sticker) {
        this.textSticker = sticker;
        if (sticker != null) {
            boldButton.setSelected(sticker.isBold());
            shadowButton.setSelected(sticker.isShadow());
        }
    }

    public void setTextColor(int color) {
        currentColor = color;
        if (textSticker != null && stickerEnabled) {
            textSticker.setTextColor(color);
            previewView.invalidate();
        }
    }

    void boldChange() {
        if (textSticker == null || !stickerEnabled) {
            return;
        }
        textSticker.setBold(!textSticker.isBold());
        textSticker.fitText();
        boldButton.setSelected(textSticker.isBold());
        previewView.invalidate();
    }

    void wordShadowChange() {
        if (textSticker == null || !stickerEnabled) {
            return;
        }
        textSticker.setShadow(!textSticker.isShadow(), Color.BLACK);
        shadowButton.setSelected(textSticker.isShadow());
        previewView.invalidate();
    }

    void closeSticker() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onConfirm();
        }
    }

    void saveSticker() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onApply();
        }
    }

    public void reset() {
        textSticker = null;
        currentColor = Color.WHITE;
        boldButton.setSelected(false);
        shadowButton.setSelected(false);
    }

    public void release() {
        textSticker = null;
        previewView = null;
    }
}
