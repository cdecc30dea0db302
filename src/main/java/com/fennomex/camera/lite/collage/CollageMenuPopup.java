/*
 * Floating menu of replace, mirror, flip and filter buttons, shown centred over an anchor view.
 * The content is inflated and measured once in the constructor, so show can compute offsets before
 * any layout. show records the anchor view and position, dismisses any visible instance, then
 * drops down with those offsets. Each button click forwards the recorded anchor to the
 * CollageMenuListener from setListener and dismisses the popup; with no listener set, clicks do
 * nothing.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;

public class CollageMenuPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private View anchorView = null;
    private int anchorPosition = -1;
    private CollageMenuListener listener = null;

    private View contentView;
    private int contentWidth;
    private int contentHeight;


    public CollageMenuPopup(Context context) {
        // A transparent background drawable together with setOutsideTouchable lets touches outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

        initContentView(context);
    }

    private void initContentView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.snippet_collage_menu_window, null);

        // The check is strictly greater than LOLLIPOP, so elevation is set only from API 22
        // upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10.0f);
        }

        TextView replaceButton = (TextView) contentView.findViewById(R.id.replace_button);
        TextView mirrorButton = (TextView) contentView.findViewById(R.id.mirror_button);
        TextView flipButton = (TextView) contentView.findViewById(R.id.flip_button);
        TextView filterButton = (TextView) contentView.findViewById(R.id.filter_button);

        replaceButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        contentView.setOnClickListener(this);


        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));


        setOnDismissListener(this);

        // UNSPECIFIED specs measure the content at its natural size; both offset calculations
        // depend on the stored results.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
    }

    private int calcXOffset(View anchor) {
        // Centres horizontally: an anchor 300 wide with content 200 wide gives an x offset of 50.
        return (anchor.getWidth() - contentWidth) / 2;
    }

    private int calcYOffset(View anchor) {
        // The drop-down starts at the anchor's bottom, so shifting up by half of content plus
        // anchor height centres it vertically: an anchor 100 high with content 60 high gives -80.
        return -(contentHeight + anchor.getHeight()) / 2;
    }

    @Override
    public void onClick(View v) {

        // With a null listener every click is a no-op and the popup stays open.
        final CollageMenuListener ml = listener;
        if (ml == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.replace_button:
                ml.onReplace(anchorPosition);
                dismiss();
                break;
            case R.id.filter_button:
                ml.onFilter(anchorView);
                dismiss();
                break;
            case R.id.flip_button:
                ml.onFlip(anchorPosition);
                dismiss();
                break;
            case R.id.mirror_button:
                ml.onMirror(anchorPosition);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {

    }


    public void show(View anchor, int position) {

        this.anchorView = anchor;
        this.anchorPosition = position;

        // Dismissing first lets a repeated show call reposition the popup at the new anchor.
        if (isShowing()) {
            dismiss();
        }

        setContentView(contentView);
        // The gravity overload of showAsDropDown exists only from KitKat, so older devices use the
        // three-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            showAsDropDown(anchorView, calcXOffset(anchor), calcYOffset(anchor));
        } else {
            showAsDropDown(anchorView, calcXOffset(anchor), calcYOffset(anchor), Gravity.CENTER);
        }
    }

    public void setListener(CollageMenuListener listener) {
        this.listener = listener;
    }
}
