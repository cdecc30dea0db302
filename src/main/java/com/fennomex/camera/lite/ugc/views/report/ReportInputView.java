/*
 * A titled single-line text input used in the report form. The constructor inflates the layout
 * and, when XML attributes are given, applies the title, hint and maximum length from them. It
 * then registers the view as the EditText's TextWatcher. Each finished edit is forwarded to an
 * optional OnTextChangeListener, which the report listeners use to update validity.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ugc.R;

import kotlin.text.StringsKt;

public final class ReportInputView extends LinearLayout implements android.text.TextWatcher {
    private final TextView titleView;
    private final EditText editText;
    private String hintText;
    /**
     * Default used when the max-length attribute is absent, and applied as a LengthFilter.
     */
    private int maxLength = 100;
    private OnTextChangeListener changeListener;
    private String titleText;

    public final OnTextChangeListener getChangeListener() {
        return changeListener;
    }

    public final void setChangeListener(OnTextChangeListener listener) {
        changeListener = listener;
    }

    public final CharSequence getText() {
        // Returns the EditText's live Editable. ReportChooseChangeListener reads it to re-check
        // validity when inputs are shown.
        return (CharSequence) editText.getText();
    }

    private void applyAttributes(AttributeSet attrs) {
        // recycle must stay after the last attribute read, since it releases the TypedArray.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReportInputView);
        titleText = a.getString(R.styleable.ReportInputView_title_name);
        // A missing or empty title makes setTitleStr hide the whole view.
        setTitleStr(titleText);
        hintText = a.getString(R.styleable.ReportInputView_hint_text);
        setHintStr(hintText);
        // Falls back to the current maxLength of 100 when the attribute is not set.
        maxLength = a.getInt(R.styleable.ReportInputView_input_max_length, maxLength);
        setInputMaxLength(maxLength);
        a.recycle();
    }

    public final void setHintStr(String hint) {
        CharSequence sequence = (CharSequence) hint;
        if (hint != null) {
            // A null or empty hint leaves the layout's existing hint unchanged.
            if (!(sequence.length() == 0)) {
                editText.setHint(sequence);
                return;
            }
        }
    }

    public final void setInputMaxLength(int length) {
        // Replaces all filters on the field with this single LengthFilter, so any filter set
        // earlier is dropped and input past length characters is cut off.
        editText.setFilters(new InputFilter[] {(InputFilter) (new InputFilter.LengthFilter(length))});
    }

    // Prefixes the title with a colored "*"; an empty title hides the whole view
    public final void setTitleStr(String titleText) {
        CharSequence sequence;
        if (titleText != null) {
            if (!(((CharSequence) titleText).length() == 0)) {
                // Example: "Name" becomes "* Name" and only index 0 gets the color span.
                titleText = "* " + titleText;
                sequence = (CharSequence) titleText;
                SpannableString content = new SpannableString(sequence);
                int start = StringsKt.indexOf(sequence, "*", 0, false);
                content.setSpan(new ForegroundColorSpan(-44772), start, start + 1, 33);
                titleView.setText((CharSequence) content);
                return;
            }
        }

        setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this watcher method does work, and the listener may be null.
        if (changeListener != null) {
            changeListener.onTextUpdated(s);
        }
    }

    public ReportInputView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        LayoutInflater.from(mContext).inflate(R.layout.layout_report_input_view, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        View view = this.findViewById(R.id.input_title);
        titleView = (TextView) view;
        view = this.findViewById(R.id.input_edit_text);
        editText = (EditText) view;

        // Without attributes setTitleStr is never called, so the view stays visible with its
        // default length of 100.
        if (attrs != null) {
            this.applyAttributes(attrs);
        }

        // Registered last, once the field is configured.
        editText.addTextChangedListener((TextWatcher) this);
    }

    public interface OnTextChangeListener {
        void onTextUpdated(CharSequence text);
    }
}
