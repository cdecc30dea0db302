/*
 * Presents an edit box and an OK button for watermark text. textLimitType, set by setTextLength,
 * decides the maximum length and whether the text persists while the view is hidden. Types 1, 2
 * and 3 clear the text on hide, and getText reads the box. Any other type copies the text into
 * savedText on hide and puts it back on show, and getText prefers the saved copy. Showing the view
 * also focuses the box and asks for the soft keyboard.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;

public class EditWaterMarkStyleView extends FrameLayout {

    @BindView(R.id.watermarkEditText)
    EditText watermarkEditText;
    @BindView(R.id.llOk)
    RelativeLayout llOk;

    /**
     * Package-private, so other classes in this package can read it.
     */
    SaveListerner saveListener;
    private boolean initialized = false;

    /**
     * Written only when the view is hidden under a type outside 1 to 3.
     */
    private String savedText;

    private int textLimitType;

    public EditWaterMarkStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void bindClickListeners() {

        watermarkEditText.setOnEditorActionListener(new WaterMarkEditorActionListener(this));

        llOk.setOnClickListener(new WaterMarkClickListener(this));

    }

    /**
     * Example: with type 4 and "Hi" saved on the last hide, this returns "Hi" even if the box was
     * edited since. With type 2 it always returns the box's current text.
     */
    public String getText() {
        if (textLimitType == 1
                || textLimitType == 2
                || textLimitType == 3
                || TextUtils.isEmpty(savedText)) {
            return watermarkEditText.getText().toString();
        } else {
            return savedText;
        }
    }

    public void setSaveListerner(SaveListerner saveListerner) {
        this.saveListener = saveListerner;
    }

    public interface SaveListerner {
        void onSave();
    }

    public void setText(CharSequence text) {
        watermarkEditText.setText(text);
    }

    /**
     * Type 1 allows 15 characters and every other value allows 8. The whole filters array is
     * replaced, so any earlier filter on the box is dropped.
     */
    public void setTextLength(int type) {
        textLimitType = type;
        int length = textLimitType == 1 ? 15 : 8;
        watermarkEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {

            if (textLimitType == 1
                    || textLimitType == 2
                    || textLimitType == 3) {
                watermarkEditText.setText("");
            } else {
                savedText = watermarkEditText.getText().toString();
            }

        } else {
            // The box is made focusable before requestFocus, since an unfocusable view cannot take
            // focus. SHOW_IMPLICIT marks the keyboard request as not directly made by the user, so
            // the system may decline it.
            watermarkEditText.setFocusable(true);
            watermarkEditText.setFocusableInTouchMode(true);
            watermarkEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(watermarkEditText, InputMethodManager.SHOW_IMPLICIT);

            if (!(textLimitType == 1
                    || textLimitType == 2
                    || textLimitType == 3)) {
                // An empty savedText is not restored, and the box keeps whatever it holds.
                if (!TextUtils.isEmpty(savedText)) {
                    watermarkEditText.setText(savedText);
                }
            }
        }
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.item_watermark_edit_style, this));
        bindClickListeners();
    }

    public EditWaterMarkStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Hides the soft keyboard attached to the window of the given view, with no flags.
     */
    public  void  hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
