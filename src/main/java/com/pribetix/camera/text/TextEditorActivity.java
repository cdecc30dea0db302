package com.pribetix.camera.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.base.BaseActivity;
import com.pribetix.camera.text.model.CustomTextInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Text editor of the cut-out: the user types a text and picks its colour, font and a background
 * plate. Done renders the text to a bitmap, leaves it and the text's settings in TextEditorCache
 * and returns RESULT_OK to the opener's request code.
 */
public class TextEditorActivity extends BaseActivity implements FontColorAdapter.FontColorSelectListener,
        FontTypefaceAdapter.FontTypeFaceSelectListener {

    public static final String EXTRA_FROM_SOURCE = "from_source";
    public static final String EXTRA_TEXT_INFO = "text_info";

    private static final boolean DEBUG = false;
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00,
            0xFF4CD964, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55
    };

    public static final Companion Companion = new Companion();

    /**
     * Openers' entry.
     */
    public static final class Companion {
        public void start(Activity activity, String fromSource, int requestCode, CustomTextInfo text) {
            Intent intent = new Intent(activity, TextEditorActivity.class);
            intent.putExtra(EXTRA_FROM_SOURCE, fromSource);
            if (text != null) {
                intent.putExtra(EXTRA_TEXT_INFO, text);
            }
            activity.startActivityForResult(intent, requestCode);
        }

        private Companion() {
        }
    }

    private final SparseArray<View> cachedViews = new SparseArray<>();
    private int keyboardHeight;
    private EditText input;
    private FontColorAdapter colorAdapter;
    private FontTypefaceAdapter fontAdapter;
    private int textColor = Color.WHITE;
    private int fontId;
    private Typeface typeface = Typeface.DEFAULT_BOLD;
    private boolean hasBackground;
    String fromSource;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static int getKeyboardHeight(TextEditorActivity activity) {
        return activity.keyboardHeight;
    }

    public static void setKeyboardHeight(TextEditorActivity activity, int height) {
        activity.keyboardHeight = height;
    }

    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra(EXTRA_FROM_SOURCE);
        input = (EditText) findCachedView(R.id.text_editor_input);
        input.addTextChangedListener(new CharLimitWatcher(this));

        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : COLORS) {
            colors.add(c);
        }
        colorAdapter = new FontColorAdapter();
        colorAdapter.setColors(colors);
        colorAdapter.setListener(this);
        RecyclerView colorList = (RecyclerView) findCachedView(R.id.text_editor_colors);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);

        fontAdapter = new FontTypefaceAdapter();
        fontAdapter.setFontNames(fontNames());
        fontAdapter.setListener(this);
        RecyclerView fontList = (RecyclerView) findCachedView(R.id.text_editor_fonts);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(fontAdapter);

        CustomTextInfo info = getIntent().getParcelableExtra(EXTRA_TEXT_INFO);
        if (info != null) {
            input.setText(info.getText());
            input.setSelection(input.getText().length());
            textColor = info.getColor();
            hasBackground = info.getHasBackground();
            fontId = info.getFontId();
        }
        colorAdapter.selectColor(textColor);
        fontAdapter.setSelectedIndex(fontId);
        onFontSelected(FontTypefaceAdapter.companion.loadTypeface(this, fontAdapter.getFontName(fontId)), fontId);
        applyStyle();

        findCachedView(R.id.ll_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        findCachedView(R.id.text_editor_close).setOnClickListener(new ClickForwarder(this, 0));
        findCachedView(R.id.text_editor_done).setOnClickListener(new ClickForwarder(this, 1));
        findCachedView(R.id.text_editor_background).setOnClickListener(new ClickForwarder(this, 2));
    }

    /**
     * The default font, then every font file among the app's assets.
     */
    private ArrayList<String> fontNames() {
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.default_font));
        try {
            String[] files = getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    String lower = file.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        names.add(file);
                    }
                }
            }
        } catch (IOException ignored) {
            // only the default font then
        }
        return names;
    }

    private void applyStyle() {
        input.setTextColor(hasBackground ? contrastOf(textColor) : textColor);
        input.setTypeface(typeface);
        input.setBackgroundColor(hasBackground ? textColor : Color.TRANSPARENT);
        findCachedView(R.id.text_editor_background).setSelected(hasBackground);
    }

    private static int contrastOf(int color) {
        int luma = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luma > 140 ? Color.BLACK : Color.WHITE;
    }

    @Override
    public void onColorSelected(int color) {
        textColor = color;
        applyStyle();
    }

    @Override
    public void onFontSelected(Typeface typeface, int position) {
        this.typeface = typeface != null ? typeface : Typeface.DEFAULT_BOLD;
        this.fontId = position;
        applyStyle();
    }

    void toggleBackground() {
        hasBackground = !hasBackground;
        applyStyle();
    }

    /**
     * The text drawn on a transparent picture: one line per typed line, centred, on a rounded
     * plate of the chosen colour when the background is on.
     */
    Bitmap renderText(String text) {
        float density = getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(32 * density);
        paint.setTypeface(typeface);
        paint.setColor(hasBackground ? contrastOf(textColor) : textColor);
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        width = Math.min(width, maxWidth);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        int pad = (int) (12 * density);
        Bitmap bitmap = Bitmap.createBitmap(width + 2 * pad, layout.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (hasBackground) {
            Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
            plate.setColor(textColor);
            canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), pad, pad, plate);
        }
        canvas.translate(pad, pad);
        layout.draw(canvas);
        return bitmap;
    }

    void done() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        TextEditorCache.INSTANCE.setCustomTextInfo(new CustomTextInfo(text, textColor, hasBackground, fontId));
        TextEditorCache.INSTANCE.setBitmap(renderText(text));
        setResult(RESULT_OK);
        finish();
    }

    void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private static class ClickForwarder implements View.OnClickListener {
        private final TextEditorActivity activity;
        private final int which;

        ClickForwarder(TextEditorActivity activity, int which) {
            this.activity = activity;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            switch (which) {
                case 0: activity.close(); break;
                case 1: activity.done(); break;
                default: activity.toggleBackground(); break;
            }
        }
    }
}
