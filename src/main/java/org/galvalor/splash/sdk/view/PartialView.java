/*
 * Stacks two equal-sized ImageViews in the same spot. Each wraps a copy of its drawable in a
 * horizontal ClipDrawable, the left one clipped from the start and the right one from the end. A
 * progress value splits the 0–10000 level range between them, so the left image shows the filled
 * fraction and the right image shows the rest.
 */
package org.galvalor.splash.sdk.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PartialView extends RelativeLayout {

    private ImageView leftImage;
    private ImageView rightImage;

    /**
     * A value of 0 means WRAP_CONTENT, which is what the XML constructors always leave it at.
     */
    private int width=0;
    private int height=0;

    public PartialView(Context context,int width,int height) {
        super(context);
        this.width=width;
        this.height=height;
        initViews();
    }

    /**
     * Sizes stay 0 here, so both children wrap their content.
     */
    public PartialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // One LayoutParams object is shared by both children. They get no RelativeLayout rules, so
        // both sit at the top-left, with the right image drawn over the left.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width==0?ViewGroup.LayoutParams.WRAP_CONTENT:width,height==0?ViewGroup.LayoutParams.WRAP_CONTENT:height);

        leftImage = new ImageView(getContext());
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(leftImage, layoutParams);

        rightImage = new ImageView(getContext());
        rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rightImage, layoutParams);

        // ImageView keeps the level it is given, so these starting levels also apply to drawables
        // set later.
        clearProgress();
    }

    /**
     * 隐藏左图，完整显示右图
     */
    public void clearProgress() {
        // For a ClipDrawable, level 0 shows nothing and 10000 shows the whole image.
        leftImage.setImageLevel(0);
        rightImage.setImageLevel(10000);
    }

    /**
     * 让图片按进度显示
     *
     * @param process 一个0~1之间的一个浮点数，表示图片显示的进度
     */
    public void setProgress(float process) {
        // Only the fractional part is used. 0.3 gives level 3000, so the left image shows 30% from
        // the start and the right image shows 70% from the end. 1.25 acts like 0.25.
        process = process % 1;
        int level = (int) (process * 10000);
        // Whole numbers such as 0 or 1 give level 0, which is turned into a full left image. To
        // show nothing filled, use clearProgress rather than setProgress(0).
        if (level == 0) {
            level = 10000;
        }
        leftImage.setImageLevel(level);
        rightImage.setImageLevel(10000 - level);
    }

    public void setRightDrawable(Drawable drawable) {
        // Drawables without a constant state are ignored without any error. newDrawable gives this
        // view its own instance, so levels set here do not touch the passed drawable.
        if(drawable.getConstantState()==null) return;
        // Gravity.END keeps the end side visible, so a level of 7000 shows the rightmost 70%.
        Drawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(),
                Gravity.END, ClipDrawable.HORIZONTAL);
        rightImage.setImageDrawable(clipDrawable);
    }

    public void fillProgress() {
        // This is the reverse of clearProgress: the whole left image is shown and the right image
        // is hidden.
        leftImage.setImageLevel(10000);
        rightImage.setImageLevel(0);
    }

    public void setLeftDrawable(Drawable drawable){
        if(drawable.getConstantState()==null) return;
        Drawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(),
                Gravity.START, ClipDrawable.HORIZONTAL);
        leftImage.setImageDrawable(clipDrawable);
    }
}
