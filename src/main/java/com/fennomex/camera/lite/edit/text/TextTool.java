/*
 * Places editable text stickers over the image and draws them into the bitmap on apply. onResult
 * shows the image and clears old stickers. It then posts AlignTextRunnable to fit the sticker
 * layer to the image and, 150 ms later, AddDefaultTextRunnable to add a default sticker. Tapping a
 * text sticker opens a full-window dialog whose helper listeners gate the enter button and, on
 * dismiss, update the sticker and set the shared edited flag. Those helpers read this class's
 * package-private fields directly.
 */
package com.fennomex.camera.lite.edit.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.EditStatistics;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.sticker.Sticker;
import com.fennomex.camera.lite.sticker.StickerView;
import com.fennomex.camera.lite.sticker.TextSticker;
import com.fennomex.camera.lite.views.TextStickerView;
import com.fennomex.camera.lite.widget.PhotoView;
import com.fennomex.camera.common.util.DialogUtils;

import java.util.List;

public class TextTool extends BaseEditPanel implements StickerView.TextStickerListener {
    TextStickerView textStickerView;
    PhotoView backgroundView;
    StickerView stickerView;
    /**
     * This is false after each onResult and true once a dialog commits text; it decides whether
     * the edit dialog is prefilled with the sticker's text.
     */
    boolean edited;
    private View rootView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {
        super.release();
        // The control strip exists only after createView has run, hence the null check.
        if (textStickerView != null) {
            textStickerView.release();
        }
    }

    @Override
    public void attachCallbacks() {
        textStickerView.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        stickerView.clearStickers();
        textStickerView.reset();
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_text;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_text;
    }

    @Override
    public int getPanelType() {
        return 11;
    }

    @Override
    public void onApply() {
        try {
            // Stickers are drawn straight onto the panel bitmap. Canvas rejects an immutable
            // bitmap with an exception, which lands in the catch below.
            Canvas canvas = new Canvas(bitmap);
            // Sticker coordinates are in view pixels, so they are scaled to bitmap pixels. For
            // example, a 2000x1500 bitmap under a 1000x750 sticker view gives a scale of 2.0 on
            // each axis.
            float scaleW = (float) bitmap.getWidth() / stickerView.getWidth();
            float scaleH = (float) bitmap.getHeight() / stickerView.getHeight();
            canvas.scale(scaleW, scaleH);

            List<Sticker> icons = stickerView.getStickerList();
            for (int i = 0; i < icons.size(); i++) {
                Sticker icon = icons.get(i);
                icon.draw(canvas);
                reportStyleUsage(icon);
            }
            listener.onBitmapChanged(getPanelType(), bitmap);
            EditStatistics.getInstance().logFeatureApplied("text");
        } catch (OutOfMemoryError ignored) {
            showLowMemoryWarning();
        } catch (Exception e) {
            showLowMemoryWarning();
        }

    }

    @Override
    public void onResult(int type, Bitmap bitmap) {
        backgroundView.setPhotoBitmap(bitmap);
        stickerView.clearStickers();
        // Posted tasks run later on the UI thread, so the alignment happens before the default
        // sticker is added 150 ms later.
        backgroundView.post(new AlignTextRunnable(this));
        stickerView.postDelayed(new AddDefaultTextRunnable(this), 150);
        // Resetting the flag makes the first dialog on the new image open empty, even though the
        // default sticker already has text.
        edited = false;
    }

    @Override
    public void createView(ViewGroup parent) {
        // The layout is inflated once, and the sticker view is linked to the control strip and
        // reports text-sticker taps back to this panel.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.edit_text, parent, false);
            parent.addView(rootView);
            textStickerView = (TextStickerView) rootView.findViewById(R.id.text_control);
            backgroundView = (PhotoView) rootView.findViewById(R.id.text_bg);
            backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            stickerView = (StickerView) rootView.findViewById(R.id.text_preview);
            textStickerView.setStickerView(stickerView);
            stickerView.setTextStickerListener(this);
            stickerView.setShowDelete(false);
            stickerView.setTextMode(true);

        }
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    /**
     * Logs one event per bold text sticker and one per shadowed text sticker; stickers that are
     * not text stickers are ignored.
     */
    private void reportStyleUsage(Sticker icon) {
        if (icon instanceof TextSticker) {
            TextSticker textIcon = (TextSticker) icon;
            if (textIcon.isBold()) {
                EditStatistics.getInstance().logStyleUsed("bold");
            }
            if (textIcon.isShadow()) {
                EditStatistics.getInstance().logStyleUsed("shadow");
            }
        }
    }

    @Override
    public void onTextStickerClick(Sticker sticker) {
        showEditDialog(sticker, 0, 0);
    }

    private void showEditDialog(Sticker sticker, final float x, final float y) {
        Activity activity = (Activity) context;
        // A non-null sticker must be a TextSticker or this cast throws; null means a new sticker
        // will be created on commit.
        final TextSticker textSticker = (sticker != null) ? (TextSticker) sticker : null;

        Dialog dialog;
        // The dialog theme follows the activity's fullscreen flag, so the dialog matches the
        // activity's fullscreen mode while editing.
        boolean isFullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        if (isFullscreen) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dialog is shown before its content is set, and if showing fails nothing else is
        // wired up.
        final boolean isAlive = DialogUtils.showSafely(dialog);
        if (!isAlive) {
            return;
        }

        @SuppressLint("InflateParams")
        ViewGroup mainView = (ViewGroup) View.inflate(context, R.layout.graffiti_create_text, null);
        mainView.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.setContentView(mainView);

        final EditText edit = (EditText) mainView.findViewById(R.id.graffiti_selectable_edit);
        View cancel = mainView.findViewById(R.id.graffiti_text_cancel_btn);
        final ImageView enter = (ImageView) mainView.findViewById(R.id.graffiti_text_enter_btn);
        edit.addTextChangedListener(new EnterButtonWatcher(this, edit, enter));
        // Until text has been committed the field starts empty; after that it shows the sticker's
        // text with the cursor at the end.
        if (this.edited) {
            edit.setText(textSticker == null ? "" : textSticker.getText());
            edit.setSelection(edit.getText().length());
        } else {
            edit.setText("");
        }
        cancel.setOnClickListener(new CancelClickListener(this, cancel, dialog));
        enter.setOnClickListener(new EnterClickListener(this, enter, dialog));

        // The enter button's selected state, which only its own click sets, tells this listener
        // whether to commit.
        dialog.setOnDismissListener(new TextEditDismissListener(this, enter, edit, textSticker, activity));
    }
}
