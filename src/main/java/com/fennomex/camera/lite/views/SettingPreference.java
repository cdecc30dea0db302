/*
 * Builds a simple settings row from setting_preference_layout: attribute 1 gives the explanation
 * text, and attribute 0 decides whether the divider is shown, hidden by default.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.R$styleable;

public class SettingPreference extends RelativeLayout {
    private TextView explanation;
    private View divider;

    public SettingPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.setting_preference_layout, this);
        // Attributes are read by their index within the SettingPreference styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingPreference);
        String explanationText = a.getString(1);
        explanation = (TextView) findViewById(R.id.sl_preference_explanation);
        explanation.setText(explanationText);

        divider = findViewById(R.id.sl_preference_divider);
        boolean visible = a.getBoolean(0, false);
        // The array is recycled only after its last read, and the divider flag was saved before
        // that.
        a.recycle();
        if (visible){
            divider.setVisibility(VISIBLE);
        }else{
            divider.setVisibility(GONE);
        }

    }
}
