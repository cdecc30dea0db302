/*
 * Bottom bar of three home functions. The constructor inflates the bar, builds one
 * HomeFunctionBean per function from HomeFunctions by id, then finds the three views and wires up
 * their icons and click handling. Each tap is matched by view id to its bean and passed to the
 * IClickFunctionListener, if one is set. setCompactStyle and setExpandedStyle switch the bar's
 * height, text size, icon padding and text colour between two fixed looks.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.graffiti.util.GraffitiHelper;
import com.fennomex.camera.lite.home.data.HomeFunctions;

import org.uma.utils.DisplayUtils;

public class HomeFunctionView extends LinearLayout implements View.OnClickListener {
    private HomeFunctionBean editItem;
    private HomeFunctionBean cuteEditItem;
    private HomeFunctionBean cameraItem;

    private TextView editTextView;
    private View editCuteView;
    private TextView cameraTextView;

    private int iconSize;

    private IClickFunctionListener clickListener;

    public HomeFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.home_bottom_function_view, this);
        // Setting params here means getLayoutParams returns a non-null object in the style methods
        // below.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        // Icon edge in pixels for the compound drawables; 36 dp is 108 px at a density of 3.
        iconSize = GraffitiHelper.dpToPx(getContext(), 36);

        initItems();
        initViews();
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to an iconSize
     * square first to draw the icon at that size above the text.
     */
    private void setTopDrawable(TextView textView, int resId, int iconSize) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Each bean takes its name resource and icon from HomeFunctions by function id; these beans
     * are the objects handed to the click listener.
     */
    private void initItems() {
        editItem = new HomeFunctionBean();
        editItem.functionId = 105;
        editItem.functionNameRes = HomeFunctions.getNameRes(editItem.functionId);
        editItem.functionIcon = HomeFunctions.getIcon(editItem.functionId);

        cuteEditItem = new HomeFunctionBean();
        cuteEditItem.functionId = 108;
        cuteEditItem.functionNameRes = HomeFunctions.getNameRes(cuteEditItem.functionId);
        cuteEditItem.functionIcon = HomeFunctions.getIcon(cuteEditItem.functionId);

        cameraItem = new HomeFunctionBean();
        cameraItem.functionId = 106;
        cameraItem.functionNameRes = HomeFunctions.getNameRes(cameraItem.functionId);
        cameraItem.functionIcon = HomeFunctions.getIcon(cameraItem.functionId);
    }

    /**
     * Must run after initItems, because it reads the beans' icons.
     */
    private void initViews() {
        editTextView = findViewById(R.id.bottom_function_edit_tv);
        editCuteView = findViewById(R.id.bottom_function_cuteditov_iv);
        cameraTextView = findViewById(R.id.bottom_function_camera_tv);

        // Only the two text views get top icons; the cute-edit view is a plain View and gets only
        // a click handler.
        setTopDrawable(editTextView, editItem.functionIcon.resId, iconSize);
        setTopDrawable(cameraTextView, cameraItem.functionIcon.resId, iconSize);

        editTextView.setOnClickListener(this);
        editCuteView.setOnClickListener(this);
        cameraTextView.setOnClickListener(this);
    }

    /**
     * Compact look: 56 dp height, 10 sp text, no icon padding and black text, and children may
     * draw outside the bar's bounds.
     */
    public void setCompactStyle() {
        setClipChildren(false);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 56);

        editTextView.setTextSize(10);
        editTextView.setCompoundDrawablePadding(0);
        editTextView.setTextColor(Color.BLACK);

        cameraTextView.setTextSize(10);
        cameraTextView.setCompoundDrawablePadding(0);
        cameraTextView.setTextColor(Color.BLACK);
    }

    /**
     * Expanded look: 84 dp height, 12 sp text, 2 dp icon padding and primary-colour text, with
     * children clipped; setLayoutParams re-applies the new height and requests a layout.
     */
    public void setExpandedStyle() {
        setClipChildren(true);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 84);
        setLayoutParams(layoutParams);

        editTextView.setTextSize(12);
        editTextView.setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 2));
        editTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        cameraTextView.setTextSize(12);
        cameraTextView.setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 2));
        cameraTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id with no matching case is ignored, and no call is made
        // while no listener is set.
        switch (v.getId()) {
            case R.id.bottom_function_edit_tv:
                if (clickListener != null) {
                    clickListener.onFunctionClick(editItem);
                }
                break;
            case R.id.bottom_function_cuteditov_iv:
                if (clickListener != null) {
                    clickListener.onFunctionClick(cuteEditItem);
                }
                break;
            case R.id.bottom_function_camera_tv:
                if (clickListener != null) {
                    clickListener.onFunctionClick(cameraItem);
                }
                break;
        }
    }

    /**
     * Passing null stops all click delivery.
     */
    public void setClickFunctionListener(IClickFunctionListener listener) {
        clickListener = listener;
    }

    /**
     * Each tap delivers the bean instance built in initItems, so every tap on the same view passes
     * the same object.
     */
    public interface IClickFunctionListener {
        void onFunctionClick(@NonNull HomeFunctionBean itemDTO);
    }
}
