/*
 * A full-screen translucent overlay that shows a hand image acting out a swipe over a highlighted
 * background strip, with an optional caption. The Builder collects the activity, caption and
 * direction, and the private constructor inflates the layout. attach() adds the view to the window
 * after a delay and enables the orientation listener; detach() undoes both, so attach must come
 * first. Each layout change rebuilds an upward (left) and a rightward (right) animation pair sized
 * from the background views. playByRotation picks one pair from direction and rotation, and each
 * play call installs fresh listeners on its sets.
 */
package com.fennomex.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class GestureGuideFloatView extends FrameLayout {
	/**
	 * Used as the context for inflating and loading animations and for finding the window root;
	 * attach quietly returns when it is null.
	 */
	Activity activity;
	// 0 plays the left gesture when not rotated to 90/270, 1 plays the right one
	private int direction = 0;
	/**
	 * Built in initViews with the extra argument 3 but only enabled in attach and disabled in
	 * detach.
	 */
	private OrientationEventListener orientationListener;
	ImageView handView;
	private String text;
	private TextView titleView;
	private AnimationSet leftHandAnimation, rightHandAnimation;
	private AnimationSet leftBgAnimation, rightBgAnimation;
	/**
	 * Recomputed on every play as the active background's top plus its height minus 10 px, so the
	 * hand starts 10 px above that strip's bottom edge.
	 */
	private float handY;
	ImageView leftBgView, rightBgView;
	boolean visible = false;
	ViewGroup rootView;
	/**
	 * playByRotation treats only 90 and 270 as rotated; any other value, including 180, counts as
	 * upright.
	 */
	int rotation;
	/**
	 * All three timings are milliseconds and feed the start offsets in both prepare methods.
	 */
	private int initialDelay = 300;
	private int moveDuration = 500;
	private int fadeDuration = 500;
	private Runnable autoHideRunnable = new ShowAndStartRunnable(this);
	int attachDelay = 500;

	/**
	 * fillAfter keeps the final frame of the XML animation applied after it ends instead of
	 * snapping back to the start.
	 */
	final void fadeIn(){
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.float_view_fade_in);
		animation.setFillAfter(true);
		animation.setAnimationListener(new FadeInListener(this));
		startAnimation(animation);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The sets are rebuilt only when bounds change because their travel distance comes from
		// getHeight/getWidth, which read 0 before layout and go stale after a resize.
		if (changed) {
			prepareLeftAnimations();
			prepareRightAnimations();
		}
	}

	/**
	 * Reached only through Builder.build; initViews runs last because it reads the text and
	 * activity fields set just above.
	 */
	private GestureGuideFloatView(Activity activity, int backgroundColor, boolean visible, String text, int orientation) {
		super(activity);
		this.activity=activity;
		setBackgroundColor(backgroundColor);
		this.visible = visible;
		this.text = text;
		this.direction = orientation;
		initViews();
	}

	/**
	 * With direction 0, rotation 0 plays left and 90 plays right; direction 1 swaps those; any
	 * other direction value plays nothing.
	 */
	final void playByRotation(){
		if(direction==0) {
			if (rotation == 90 || rotation == 270)
				playRightAnimation();
			else
				playLeftAnimation();
		}else if(direction==1){

			if ((rotation == 90 || rotation == 270))
				playLeftAnimation();
			else
				playRightAnimation();
		}
	}
	private void prepareLeftAnimations() {
		// scale
		Animation scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 1.0f);
		// alpha
		Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
		// translate
		int translateY = leftBgView.getHeight();
		// A negative dy moves the hand up, e.g. a 200 px tall background sends it 200 px upward.
		Animation translateAnimation = new TranslateAnimation(0, 0, 0, -translateY);
		// alpha
		Animation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
		// scale
		Animation scaleAnimation2 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 1.0f);
		// duration
		scaleAnimation.setDuration(initialDelay);
		alphaAnimation.setDuration(initialDelay);
		translateAnimation.setStartOffset(initialDelay);
		translateAnimation.setDuration(moveDuration);
		// With the defaults, the hand eases in from 0 to 300 ms, slides from 300 to 800, holds,
		// then fades and grows from 1300 to 1800.
		alphaAnimation2.setStartOffset(initialDelay + moveDuration * 2);
		alphaAnimation2.setDuration(fadeDuration);
		scaleAnimation2.setStartOffset(initialDelay + moveDuration * 2);
		scaleAnimation2.setDuration(fadeDuration);
		// animation set
		leftHandAnimation = new AnimationSet(false);
		leftHandAnimation.addAnimation(alphaAnimation);
		leftHandAnimation.addAnimation(scaleAnimation);
		leftHandAnimation.addAnimation(translateAnimation);
		leftHandAnimation.addAnimation(alphaAnimation2);
		leftHandAnimation.addAnimation(scaleAnimation2);


		// Background animation set
		leftBgAnimation = new AnimationSet(false);
		// Grows vertically from nothing, pivoted on its bottom edge, while the hand slides (300 to
		// 800 ms).
		Animation bgScaleInAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		bgScaleInAnimation.setStartOffset(initialDelay);
		bgScaleInAnimation.setDuration(moveDuration);
		// Pivot y of 0 makes the strip collapse toward its top edge from 800 to 1300 ms, ahead of
		// the hand's fade.
		Animation bgScaleOutAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		bgScaleOutAnimation.setStartOffset(initialDelay + moveDuration);
		bgScaleOutAnimation.setDuration(moveDuration);
		leftBgAnimation.addAnimation(bgScaleInAnimation);
		leftBgAnimation.addAnimation(bgScaleOutAnimation);
	}

	/**
	 * Same timeline as the left set, but the hand moves right by the strip's width and scales
	 * about the parent's center rather than its bottom.
	 */
	private void prepareRightAnimations() {
		// scale
		Animation scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		// alpha
		Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
		// translate
		int translateX = rightBgView.getWidth();
		// A 300 px wide background moves the hand 300 px to the right.
		Animation translateAnimation = new TranslateAnimation(0, translateX, 0, 0);
		// alpha
		Animation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
		// scale
		Animation scaleAnimation2 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);

		// duration
		scaleAnimation.setDuration(initialDelay);
		alphaAnimation.setDuration(initialDelay);
		translateAnimation.setStartOffset(initialDelay);
		translateAnimation.setDuration(moveDuration);
		alphaAnimation2.setStartOffset(initialDelay + moveDuration * 2);
		alphaAnimation2.setDuration(fadeDuration);
		scaleAnimation2.setStartOffset(initialDelay + moveDuration * 2);
		scaleAnimation2.setDuration(fadeDuration);
		// animation set
		rightHandAnimation = new AnimationSet(false);
		rightHandAnimation.addAnimation(alphaAnimation);
		rightHandAnimation.addAnimation(scaleAnimation);
		rightHandAnimation.addAnimation(translateAnimation);
		rightHandAnimation.addAnimation(alphaAnimation2);
		rightHandAnimation.addAnimation(scaleAnimation2);

		// Background animation set
		rightBgAnimation = new AnimationSet(false);
		// Grows horizontally from its left edge while the hand slides.
		Animation bgScaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		bgScaleInAnimation.setStartOffset(initialDelay);
		bgScaleInAnimation.setDuration(moveDuration);
		// Collapses toward its right edge, following the hand off the strip.
		Animation bgScaleOutAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		bgScaleOutAnimation.setStartOffset(initialDelay + moveDuration);
		bgScaleOutAnimation.setDuration(moveDuration);
		rightBgAnimation.addAnimation(bgScaleInAnimation);
		rightBgAnimation.addAnimation(bgScaleOutAnimation);
	}
	private void initViews() {
		// Inflates with attachToRoot true, so the layout's children become children of this view;
		// findViewById below searches them.
		LayoutInflater.from(getContext()).inflate(R.layout.hand_gesture_guide_float_view, this, true);
		handView = (ImageView) findViewById(R.id.im_hand_view);
		titleView = (TextView) findViewById(R.id.tv_title);
		// A null caption leaves whatever text the layout defines.
		if (text != null) {
			titleView.setText(text);
		}
		leftBgView = (ImageView) findViewById(R.id.iv_gesture_hand_bg);
		rightBgView = (ImageView) findViewById(R.id.iv_gesture_hand_bg2);
		orientationListener = new RotationListener(this, activity,3);
	}
	/**
	 * The hand is placed by translation at the strip's left edge, and the animation's own
	 * translate is added on top of that.
	 */
	private void playLeftAnimation() {
		float handX = ViewCompat.getX(leftBgView);
		int bgHeight = leftBgView.getHeight();
		handY = ViewCompat.getY(leftBgView) + bgHeight - 10;
		ViewCompat.setTranslationX(handView, handX);
		ViewCompat.setTranslationY(handView, handY);
		// Builds the sets lazily when play runs before any changed layout has prepared them.
		if (leftHandAnimation == null) {
			prepareLeftAnimations();
		}
		handView.startAnimation(leftHandAnimation);
		// Only the strip in use stays visible.
		rightBgView.setVisibility(View.INVISIBLE);
		leftBgView.startAnimation(leftBgAnimation);
		leftBgAnimation.setAnimationListener(new ViewShowListener(this));
		leftHandAnimation.setAnimationListener(new RepeatAnimListener(this));
	}

	private void playRightAnimation() {
		float bgX = ViewCompat.getX(rightBgView);
		int bgHeight = rightBgView.getHeight();
		handY = ViewCompat.getY(rightBgView) + bgHeight - 10;
		ViewCompat.setTranslationX(handView, bgX);
		ViewCompat.setTranslationY(handView, handY);
		if (rightHandAnimation == null) {
			prepareRightAnimations();
		}
		handView.startAnimation(rightHandAnimation);
		leftBgView.setVisibility(View.INVISIBLE);
		rightBgView.startAnimation(rightBgAnimation);
		rightBgAnimation.setAnimationListener(new HideAnimListener(this));
		rightHandAnimation.setAnimationListener(new LoopAnimListener(this));

	}

	/**
	 * Each call queues another run of autoHideRunnable on this view after the given delay.
	 */
	public void showDelayed(int delayMillis) {
		visible = true;
		postDelayed(autoHideRunnable, delayMillis);
	}

	public void attach() {
		if(activity==null)
			return;
		// The window root two levels above the content frame, so the overlay also covers areas
		// outside the content view.
		rootView = (ViewGroup) activity.findViewById(android.R.id.content).getParent().getParent();
		// The view is added attachDelay (500 ms) later on the root's queue, while orientation
		// updates start at once.
		rootView.postDelayed(new AttachRunnable(this), attachDelay);
		orientationListener.enable();
	}

	public void fadeOut(){
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.float_view_fade_out);
		animation.setAnimationListener(new AnimEndListener(this));
		animation.setFillAfter(true);
		startAnimation(animation);


	}

	/**
	 * Needs a prior attach, since rootView is only set there.
	 */
	public void detach(){
		orientationListener.disable();
		rootView.removeView(this);
	}


	public static class Builder {
		/**
		 * Black at alpha 0x8f, about 56% opaque.
		 */
		private int backgroundColor = Color.parseColor("#8f000000");
		private Activity activity;
		private String text;
		private boolean visible = true;
		private int orientation = 0;

		public Builder(@NonNull Activity activity) {
			this.activity = activity;
		}
		public Builder setText(String text){
			this.text = text;
			return this;
		}
		/**
		 * Expected to be 0 or 1; see playByRotation for the other values.
		 */
		public Builder setOrientation(int orientation){
			this.orientation = orientation;
			return this;
		}


		@NonNull
		public GestureGuideFloatView build() {
			return new GestureGuideFloatView(activity, backgroundColor, visible, text, orientation);
		}
	}

	/**
	 * Rounds degrees to the nearest quarter turn, e.g. 44 gives 0, 45 gives 90, 200 gives 180 and
	 * 330 gives 0. A negative reading such as -1 matches the first test (below 45) and gives 0.
	 */
	public  int snapOrientation(int orientation) {
		int snappedOrientation = 0;
		if (orientation >= 315 || orientation < 45) {
			snappedOrientation = 0;
		} else if (orientation >= 45 && orientation < 135) {
			snappedOrientation = 90;
		} else if (orientation >= 135 && orientation < 225) {
			snappedOrientation = 180;
		} else if (orientation >= 225 && orientation < 315) {
			snappedOrientation = 270;
		}

		return snappedOrientation;
	}
}
