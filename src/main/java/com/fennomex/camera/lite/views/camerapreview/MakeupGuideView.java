/*
 * FrameLayout that inflates the makeup guide layout into itself and binds it with Butter Knife.
 * Both constructors run the same setup, and the view keeps no state of its own.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;

public class MakeupGuideView extends FrameLayout{


    public MakeupGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    private void initView() {
        // Passing this as the root attaches the inflated layout as a child of this view.
        View view = inflate(getContext(), R.layout.layout_makeup_perview,this);
        ButterKnife.bind(this,view);


    }

    public MakeupGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
