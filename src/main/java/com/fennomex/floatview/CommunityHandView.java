/*
 * A frame layout that shows a hand hint over a background image and plays two animation sets
 * together. After a layout change, layoutHand places the hand 10 pixels above the background's
 * position, hides both images and builds the sets, because the hand's downward slide uses the
 * background's measured height. HandAnimationRunner shows the hand and starts both sets. The
 * listeners it attaches hide each image when its animation ends and restart the pair after one
 * second while the view stays visible.
 */
package com.fennomex.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class CommunityHandView extends FrameLayout {

    ImageView handBackground;
    ImageView handImage;

    /**
     * Hand motion: it fades and shrinks in, slides down by the background's height, then fades and
     * grows out.
     */
    AnimationSet handAnimation;
    /**
     * Background pulse: it grows in and then shrinks away, in step with the hand's slide.
     */
    AnimationSet pulseAnimation;

    private float offsetY;

    /**
     * Times in milliseconds. With 300/300/500 the hand appears over 0–300, slides over 300–600 and
     * fades over 900–1400, while the pulse grows over 300–600 and shrinks over 600–900.
     */
    private int baseDuration = 300;
    private int stepDuration = 300;
    private int endDuration = 500;

    private Runnable startRunnable = new HandAnimationRunner(this);


    public CommunityHandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityHandView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout rebuilds, because the positions and height that layoutHand reads
        // are set only after layout.
        if (changed) {
            layoutHand();
        }
    }



    private void buildAnimations() {
        Animation scaleInHalf = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        Animation alphaInHalf = new AlphaAnimation(0.5f, 1.0f);
        // This is zero before the first layout, so this method must run after layout for the slide
        // to move at all.
        int viewHeight = handBackground.getHeight();
        Animation translateDown = new TranslateAnimation(0.0f, 0.0f, 0.0f, viewHeight);
        Animation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        Animation scaleOut = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.0f);

        //set offsets & durations
        scaleInHalf.setDuration(baseDuration);
        alphaInHalf.setDuration(baseDuration);
        translateDown.setStartOffset(baseDuration);
        translateDown.setDuration(stepDuration);
        // The fade-out starts at 300 + 2×300 = 900 ms, after the slide ends at 600 and a 300 ms
        // pause.
        alphaOut.setStartOffset(baseDuration + stepDuration * 2);
        alphaOut.setDuration(endDuration);
        scaleOut.setStartOffset(baseDuration + stepDuration * 2);
        scaleOut.setDuration(endDuration);

        // false lets each child animation keep its own interpolator.
        handAnimation = new AnimationSet(false);
        handAnimation.addAnimation(alphaInHalf);
        handAnimation.addAnimation(scaleInHalf);
        handAnimation.addAnimation(translateDown);
        handAnimation.addAnimation(alphaOut);
        handAnimation.addAnimation(scaleOut);

        pulseAnimation = new AnimationSet(false);
        // The pivot is the top centre, so the pulse grows downward from the top edge.
        Animation appear = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        appear.setStartOffset(baseDuration);
        appear.setDuration(stepDuration);
        // The pivot is the bottom centre, so the pulse shrinks toward the lower edge.
        Animation disappear = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        disappear.setStartOffset(baseDuration + stepDuration);
        disappear.setDuration(stepDuration);
        pulseAnimation.addAnimation(appear);
        pulseAnimation.addAnimation(disappear);
    }

    private void initViews() {
        // Attaching to this view adds the layout's children directly, which lets the two
        // findViewById lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.community_guide_float_view,
                this, true);
        handBackground = (ImageView) this.findViewById(R.id.iv_gesture_hand_bg);
        handImage = (ImageView) this.findViewById(R.id.im_hand_view);
    }

    private void layoutHand() {
        float translateX = ViewCompat.getX(handBackground);
        // Puts the hand 10 pixels above the background's top at the same x.
        offsetY = ViewCompat.getY(handBackground) - 10.0f;
        ViewCompat.setTranslationX(handImage, translateX);
        ViewCompat.setTranslationY(handImage, offsetY);
        // Both images stay hidden until the animation listeners show them when their animations
        // start.
        handImage.setVisibility(INVISIBLE);
        handBackground.setVisibility(INVISIBLE);
        buildAnimations();
    }
}
