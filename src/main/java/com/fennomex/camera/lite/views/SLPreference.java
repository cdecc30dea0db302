/*
 * Provides a settings row built from the sl_preference layout and configured from styled
 * attributes into one of three modes: arrow, switch, or neither. In switch mode a click anywhere
 * on the row toggles the switch. Each switch change goes through PreferenceCheckedChangeListener,
 * which first forwards it to the caller's listener and then recolours the title and icon through
 * setItemStatusInner, unless the item-status attribute turned that off. The internal listener is
 * attached in the constructor and again on attach, and it is removed on detach. Methods that apply
 * only to switches throw when the row is in another mode.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.photoeditor.cutpaste.R;

public class SLPreference extends RelativeLayout implements View.OnClickListener {
    /**
     * Read from attribute 7; when false, switch changes no longer recolour the title and icon.
     */
    private boolean itemStatusEnabled = true;

    final void setItemStatusInner(boolean status) {
        if (!itemStatusEnabled) {
            return;
        }
        setItemStatus(status);
    }

    private static final int MODE_ARROW = 1;
    private static final int MODE_SWITCH = 2;
    /**
     * Edit mode is also the default when the mode attribute is missing, and it is forced in the
     * layout-editor preview.
     */
    private static final int MODE_EDIT = 0;

    private ImageView arrow, icon, redPoint;
    private TextView explanation,titleDivider,summary;
    private SwitchButton switchButton;
    /**
     * The mode is fixed once in the constructor; checkMode compares against it.
     */
    private final int mode;
    private View spinner,divider;
    private TextView rightText;

    /**
     * This is the caller's listener, and it is invoked before the row recolours itself.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Any mode value other than the three constants leaves arrow and switch visibility as
     * inflated.
     */
    private void setMode(int mode) {
        if (mode == MODE_ARROW) {
            arrow.setVisibility(VISIBLE);
            switchButton.setVisibility(GONE);
        } else if (mode == MODE_SWITCH) {
            arrow.setVisibility(GONE);
            switchButton.setVisibility(VISIBLE);
        } else if (mode == MODE_EDIT) {
            arrow.setVisibility(GONE);
            switchButton.setVisibility(GONE);
        }
    }

    private class PreferenceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
            // The recolour follows the caller's callback, so a listener that calls setItemStatus
            // itself is overridden by the switch's state.
            setItemStatusInner(isChecked);
        }
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onClick(View v) {
        // A row click toggles the switch, and that toggle fires PreferenceCheckedChangeListener in
        // turn.
        switchButton.toggle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers preview mode, where the constructor returns before any child view
        // is looked up.
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(new PreferenceCheckedChangeListener());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached, switch changes no longer reach checkedChangeListener or the item-status
        // recolouring.
        super.onDetachedFromWindow();
        switchButton.setOnCheckedChangeListener(null);
    }

    public SLPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before findView can locate the children below.
        RelativeLayout.inflate(context, R.layout.sl_preference, this);
        // In the layout preview every child field stays null, and no attributes are applied.
        if (isInEditMode()) {
            mode = MODE_EDIT;
            return;
        }

        icon = findView(this, R.id.sl_preference_ikon);
        explanation = findView(this, R.id.sl_preference_explanation);
        summary = findView(this, R.id.sl_preference_summary);
        titleDivider = findView(this, R.id.sl_preference_title_divider);
        switchButton = findView(this, R.id.sl_preference_switch);
        redPoint = findView(this, R.id.sl_preference_red_point);
        arrow = findView(this, R.id.sl_preference_arrow);
        divider = findView(this, R.id.sl_preference_divider);
        spinner = findView(this, R.id.spinner);
        rightText = findView(this, R.id.tv_right_text);

        // The attributes below are read by their index within the SLPreference styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, com.fennomex.camera.lite.R.styleable.SLPreference);

        int mode1 = a.getInteger(8, MODE_EDIT);
        mode = mode1;
        setMode(mode1);

        itemStatusEnabled = a.getBoolean(7, true);

        Drawable iconDrawable = a.getDrawable(5);
        // With no icon, the summary is padded 16dp on the left, 17dp on the right and 12dp at the
        // bottom to keep its alignment.
        if (iconDrawable == null) {
            icon.setVisibility(View.GONE);
            summary.setPadding(dpToPx(getContext(),16),0,dpToPx(getContext(),17),dpToPx(getContext(),12));
        } else {
            // A colour of 0 means no tint, so a fully transparent tint cannot be requested.
            int color = a.getColor(6, 0);
            if (color != 0) {
                iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            setIcon(iconDrawable);
        }

        setExplanation(a.getString(3));

        // -1 marks an absent colour; because opaque white also equals -1, an explicit white
        // behaves the same as no colour.
        int explanationColor = a.getColor(4, -1);
        if (explanationColor != -1) {
            explanation.setTextColor(explanationColor);
        }

        String mSummary = a.getString(15);
        // The summary and the title divider appear only when their text is non-empty; otherwise
        // they keep their inflated visibility.
        if (!TextUtils.isEmpty(mSummary)){
            summary.setText(mSummary);
            summary.setVisibility(VISIBLE);

        }

        int summaryColor = a.getColor(16, -1);
        if (summaryColor != -1) {
            summary.setTextColor(summaryColor);
        }

        String mTitleDivider = a.getString(2);
        if (!TextUtils.isEmpty(mTitleDivider)){
            titleDivider.setText(mTitleDivider);
            titleDivider.setVisibility(VISIBLE);
        }


        // The red point and the divider are both hidden unless their flags are true.
        Boolean aBoolean = a.getBoolean(13, false);
        redPoint.setVisibility(aBoolean ? VISIBLE : GONE);

        Boolean ab = a.getBoolean(12, false);
        divider.setVisibility(ab ? VISIBLE : GONE);

        Boolean rightTextVisible = a.getBoolean(14,false);
        // The right-text colour is read only when the right text is made visible.
        if (rightTextVisible){
            rightText.setVisibility(VISIBLE);
            int rightTextColor = a.getColor(9,-1);
            if (rightTextColor!=-1){
                rightText.setTextColor(rightTextColor);
            }
        }

        Drawable drawableRight = a.getDrawable(10);
        if (drawableRight != null) {
            // The drawable goes to the left of the right text, spaced by attribute 11 in pixels,
            // with 0 by default.
            rightText.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
            int rightTextDrawablePadding = a.getDimensionPixelSize(11,0);
            rightText.setCompoundDrawablePadding(rightTextDrawablePadding);
        }


        if (mode == MODE_SWITCH) {
            // The initial state is set before the internal listener is attached, so it neither
            // calls the caller's listener nor recolours the row.
            setChecked(a.getBoolean(1, false));
        }

        if (mode == MODE_ARROW) {
            // Only the presence of attribute 0 matters here: when it is set, the arrow shows the
            // built-in arrow tinted with the title colour.
            if (a.getDrawable(0) != null) {
                Drawable arrowDrawable = ContextCompat.getDrawable(context, R.drawable.sl_ikon_arrow);
                if (arrowDrawable != null){
                    arrowDrawable.setColorFilter(ContextCompat.getColor(context, R.color.sl_preference_title), PorterDuff.Mode.SRC_ATOP);
                    arrow.setImageDrawable(arrowDrawable);
                }
            }
        }

        a.recycle();
        setOnClickListener(this);
        // Attaching the listener last means every later switch change, including row clicks,
        // triggers the status update.
        switchButton.setOnCheckedChangeListener(new PreferenceCheckedChangeListener());
    }

    public void setRightText(CharSequence text){
        if(rightText != null)
            rightText.setText(text);
    }

    public void setRightTextVisible(int visibility){
        if(rightText != null)
            rightText.setVisibility(visibility);
    }

    public void setChecked(boolean checked) {
        // Throws IllegalStateException unless the row is in switch mode.
        checkMode(MODE_SWITCH);

        switchButton.setChecked(checked);
    }

    public void setCheckedImmediately(boolean checked) {
        checkMode(MODE_SWITCH);

        switchButton.setCheckedImmediately(checked);
        // The status is recoloured directly here, so it matches the new state right away.
        setItemStatusInner(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the switch's enabled state in step with the row's.
        switchButton.setEnabled(enabled);
    }

    public void setExplanation(@StringRes int text) {
        explanation.setText(text);
    }

    public void setExplanation(CharSequence text) {
        explanation.setText(text);
    }

    public void setIcon(Drawable iconDrawable) {
        icon.setImageDrawable(iconDrawable);
    }

    public void setIconTintColorResource(@ColorRes int res) {
        Drawable iconDrawable = icon.getDrawable();
        // Requires an icon drawable to be present, and it tints that same drawable object in
        // place.
        iconDrawable.setColorFilter(ContextCompat.getColor(getContext(), res), PorterDuff.Mode.SRC_ATOP);
        setIcon(iconDrawable);
    }


    public void setIconVisibility(int visibility) {
        if(icon != null) {
            if(visibility == View.GONE) {
                icon.setVisibility(View.GONE);
            }else if(visibility == View.INVISIBLE){
                icon.setVisibility(View.INVISIBLE);
            }else if(visibility == View.VISIBLE){
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On gives the title colour and a blue icon; off gives dark grey text and a grey icon; both
     * need a non-null icon drawable.
     */
    public void setItemStatus(boolean on) {
        Drawable iconDrawable = icon.getDrawable();
        if (on) {
            explanation.setTextColor(ContextCompat.getColor(getContext(), R.color.sl_preference_title));
            iconDrawable.setColorFilter(ContextCompat.getColor(getContext(),R.color.sl_blue),PorterDuff.Mode.SRC_ATOP);
            setIcon(iconDrawable);
        } else {
            explanation.setTextColor(ContextCompat.getColor(getContext(),R.color.darker_gray));
            iconDrawable.setColorFilter(Color.GRAY,PorterDuff.Mode.SRC_ATOP);
            setIcon(iconDrawable);
        }
    }

    /**
     * Sets the listener for the switch; only allowed in switch mode.
     *
     * @param onCheckedChangeListener listener
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkMode(MODE_SWITCH);
        checkedChangeListener = onCheckedChangeListener;
    }

    /**
     * 设置摘要
     */
    public void setSummary(CharSequence text){
        // The summary is always shown, even for empty text.
        summary.setVisibility(VISIBLE);
        summary.setText(text);
    }


    @SuppressWarnings("unchecked")
    private static <T> T findView(View target, @IdRes int id) {
        return (T) target.findViewById(id);
    }

    private void checkMode(int mode) {
        if (this.mode != mode) {
            throw new IllegalStateException("mode incorrect");
        }
    }

    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 17dp at density 2.75 gives 46.75 + 0.5 = 47.25, which
        // becomes 47.
        return (int) (dpValue * scale + 0.5f);
    }
}
