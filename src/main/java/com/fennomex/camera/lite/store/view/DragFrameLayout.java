/*
 * Moves its own content vertically by translationY between 0 and maxTopDrag. The movement comes
 * either from raw finger moves in dispatchTouchEvent or from unconsumed scroll that a nested child
 * reports through onNestedScroll. The state follows the position: STATE_TOP at 0, STATE_MIDDLE at
 * maxTopDrag and STATE_DRAGGING anywhere between. The listener hears a state only when it changes,
 * and gets a progress value on each move and animation frame. On release, setStayState snaps the
 * content to the nearer end, or the end in the gesture's direction, with a 150 ms animation whose
 * end listener settles the state and resets the down point. animateDown must run first with a
 * positive length, since touch dragging stays off while maxTopDrag is zero.
 */
package com.fennomex.camera.lite.store.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

public final class DragFrameLayout extends LinearLayout implements NestedScrollingParent {
    private final static boolean DEBUG = false;
    private static String TAG = "DragFrameLayout";
    private boolean dragEnable;
    private boolean interceptTouchEvent;
    /**
     * Largest translationY allowed, always stored as a non-negative value; zero turns touch
     * dragging off in dispatchTouchEvent.
     */
    private float maxTopDrag;
    /**
     * Distance from either end within which a release snaps to that end whatever its direction;
     * one sixth of maxTopDrag.
     */
    private float slingbackLength;
    /**
     * Set from the nested child in onNestedScroll and cleared on each ACTION_DOWN; while it is
     * false at STATE_TOP, moves go straight to children.
     */
    private boolean canScrollDown;
    /**
     * Down point in this view's own coordinates; -1 in both marks that a settle animation ended
     * and the next move must record a new start.
     */
    private float downY;
    private float downX;
    /**
     * True once the current gesture has moved the content vertically; it locks out horizontal
     * handling and makes the release settle the content.
     */
    private boolean isDragging;
    private OnStateChangeListener stateChangeListener;
    private ObjectAnimator animator;
    /**
     * Locks the gesture to horizontal handling once a sideways move wins, so later moves of that
     * gesture are not treated as vertical.
     */
    private boolean isHorizontalDrag;
    private final static int STATE_TOP = 0;
    private final static int STATE_MIDDLE = 1;
    private final static int STATE_DRAGGING = 2;
    /**
     * Starts at STATE_MIDDLE, which matches where animateDown leaves the content.
     */
    private int state = STATE_MIDDLE;
    private int lastState = state;
    /**
     * Raw screen Y of the down point, used on release to tell the gesture's overall direction
     * independent of the view's own movement.
     */
    private float downRawY;
    private final int touchSlop;

    public DragFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = (viewConfiguration.getScaledTouchSlop());
        dragEnable = true;
        if (DEBUG) {
            Log.d(TAG, "mTouchSlop:" + touchSlop);
        }
    }


    public interface OnStateChangeListener {
        void onStateChanged(int state);

        void onScrollProgress(int state, float visiblePartHeight, int ratio);
    }

    /**
     * Converts a distance to a truncated percentage of maxTopDrag; with maxTopDrag 600, 150 px
     * gives 25.
     */
    private int toPercent(float px) {
        return (int) (px * 100 / maxTopDrag);
    }


    /**
     * The sign of the length is dropped; for 600 the slingback zone becomes 100 px at each end.
     */
    private void setMaxTopDrag(float maxTopDrag) {
        this.maxTopDrag = Math.abs(maxTopDrag);
        this.slingbackLength = this.maxTopDrag / 6;
        if (DEBUG) {
            Log.d(TAG, "MaxTopDragLength:" + this.maxTopDrag + "  DragSlingbackLength:" + slingbackLength);
        }
    }

    /**
     * The listener hears only a change from the last recorded state; lastState is updated even
     * without a listener, so a change made before one is set is never reported.
     */
    private void notifyState() {
        if (stateChangeListener != null) {
            if (lastState != state) {
                stateChangeListener.onStateChanged(state);
            }

        }
        lastState = state;
    }


    /**
     * A horizontal gesture needs the sideways distance past touch slop and more than twice the
     * vertical distance, so dx 40 with dy 15 qualifies while dy 25 does not; once chosen it stays
     * horizontal unless isDragging is set.
     */
    private boolean canHorizontalDrag(float dy, float dx) {
        if (isDragging) {
            return false;
        }
        final boolean canDiagonalDrag = Math.abs(dx) > touchSlop && Math.abs(dx) * .5f > Math.abs(dy);
        return isHorizontalDrag || canDiagonalDrag;
    }

    /**
     * Vertical needs the vertical distance past touch slop and larger than the sideways one; a
     * move with dx 30 and dy 20 matches neither test, so dispatchTouchEvent just returns
     * isDragging.
     */
    private boolean canVerticalDrag(float dy, float dx) {
        if (isHorizontalDrag) {
            return false;
        }
        return isDragging || ((Math.abs(dy) > touchSlop) && Math.abs(dy) > Math.abs(dx));
    }

    private boolean isAtTop() {
        return state == STATE_TOP && !canScrollDown;
    }

    /**
     * Adds diff to the current translation and clamps the result into 0..maxTopDrag; with
     * maxTopDrag 600, 580 plus 50 gives 600 and 10 minus 30 gives 0.
     */
    private float clampTranslation(float diff, float translationY) {
        float clampedY = translationY + diff;
        if (clampedY > this.maxTopDrag) {
            clampedY = this.maxTopDrag;
        } else if (clampedY < 0) {
            clampedY = 0;
        }
        return clampedY;
    }

    private void markDragging() {
        state = STATE_DRAGGING;
        notifyState();
    }

    /**
     * The given length becomes maxTopDrag before the linear slide from 0 to it, delayed by
     * startDelayTime ms when positive. This animator is not kept in animator, so
     * dispatchTouchEvent does not block touches while it runs, and it sends no progress or state
     * callbacks.
     */
    public void animateDown(float maxTopDragLength, long duration, long startDelayTime) {
        // A non-positive length leaves the content unmoved and, through maxTopDrag of zero,
        // disables touch dragging.
        if (maxTopDragLength <= 0) {
            setMaxTopDrag(0);
            return;
        }
        setMaxTopDrag(maxTopDragLength);
        ObjectAnimator transAnimDown = ObjectAnimator.ofFloat(this, "translationY", 0f, maxTopDragLength);
        transAnimDown.setInterpolator(new LinearInterpolator());
        transAnimDown.setDuration(duration);
        transAnimDown.addListener(new DownAnimatorListener());
        AnimatorSet animatorSet = new AnimatorSet();
        if (startDelayTime > 0) {
            animatorSet.play(transAnimDown).after(startDelayTime);
        } else {
            animatorSet.play(transAnimDown);
        }
        animatorSet.start();
    }


    /**
     * Animates to maxTopDrag; the end listener then settles the state to STATE_MIDDLE.
     */
    public void expand() {
        animateToMaxTop();
    }

    private void animateToOrigin() {
        animateTranslationY(0);
    }

    private void animateToMaxTop() {
        animateTranslationY(maxTopDrag);
    }

    /**
     * Any running settle animation is cancelled first so only one drives translationY; the new one
     * starts from the current position, takes 150 ms, reports progress every frame and settles the
     * state at the end.
     */
    private void animateTranslationY(float To) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), To);
        animator.setDuration(150);
        animator.addUpdateListener(new DragFrameAnimatorUpdateListener());
        animator.addListener(new DragFrameAnimatorListener());
        animator.start();

    }

    /**
     * Only a nested scroll whose axes are exactly vertical is accepted, so onNestedScroll receives
     * vertical scroll from the child.
     */
    @Override
    public boolean onStartNestedScroll(View view, View view1, int i) {
        if (DEBUG) {
            Log.d(TAG, "onStartNestedScroll  view:" + view + " target:" + view1 + " axes:" + i);
        }
        return i == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View view, View view1, int i) {
        if (DEBUG) {
            Log.d(TAG, "onNestedScrollAccepted  view:" + view + " view1:" + view1 + " i:" + i);
        }
    }

    @Override
    public void onStopNestedScroll(View view) {
        if (DEBUG) {
            Log.d(TAG, "onStopNestedScroll  view:" + view);
        }
    }

    /**
     * Applies the scroll the child left over only when it consumed none of it vertically.
     * dyUnconsumed is negated, so a child sending -30 (as DragTabLayout does for a 30 px downward
     * finger move) pushes the content 30 px down.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (DEBUG) {
            Log.d(TAG, "onNestedScroll  target:" + target + " dxConsumed:" + dxConsumed + " dyConsumed:" + dyConsumed + " dxUnconsumed:" + dxUnconsumed + " dyUnconsumed:" + dyUnconsumed);
        }
        if (!dragEnable) {
            return;
        }
        if (dyConsumed == 0) {
            float translationY = getTranslationY();
            float clampedY = clampTranslation(-dyUnconsumed, translationY);
            if (stateChangeListener != null) {
                stateChangeListener.onScrollProgress(state, maxTopDrag - clampedY, toPercent((maxTopDrag - clampedY) > 0 ? (maxTopDrag - clampedY) : 0));
            }
            // Marks the gesture as a drag so that the release handled in dispatchTouchEvent
            // settles the content.
            isDragging = true;
            setTranslationY(clampedY);
            // A position exactly at either end keeps the current state; setStayState or
            // settleState assigns the end state later.
            if (getTranslationY() == 0 || (getTranslationY() == maxTopDrag)) {
                //边界位置不标记为拖拽中
            } else {
                markDragging();
            }
            //当 canScrollDown = true;此时拖拽View可能需要接收Touch事件
            canScrollDown = target.canScrollVertically(1);
        }

    }

    /**
     * Returning false leaves all fling velocity to the child.
     */
    @Override
    public boolean onNestedFling(View view, float v, float v1, boolean b) {
        if (DEBUG) {
            Log.d(TAG, "onNestedFling  view:" + view + " v:" + v + " v1:" + v1 + " b:" + b);
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View view, float v, float v1) {
        if (DEBUG) {
            Log.d(TAG, "onNestedPreFling  view:" + view + " v:" + v + " v1:" + v1);
        }
        return false;
    }


    /**
     * Consumes nothing before the child scrolls; the consumed array is left untouched.
     */
    @Override
    public void onNestedPreScroll(View view, int i, int i1, int[] ints) {
        if (DEBUG) {
            Log.d(TAG, "onNestedPreScroll  view:" + view + " i:" + i + " i1:" + i1 + " ints:" + ints);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        if (DEBUG) {
            Log.d(TAG, "getNestedScrollAxes");
        }
        return 0;
    }

    /**
     * While a settle animation runs, every event is swallowed, so neither this view nor its
     * children see it; with dragging disabled or maxTopDrag zero the view behaves like a plain
     * LinearLayout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (animator != null && animator.isRunning()) {
            return true;
        }
        if (!dragEnable) {
            return super.dispatchTouchEvent(ev);
        }
        if (maxTopDrag == 0) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            // Records the start point and clears the per-gesture flags, then falls through to the
            // bottom, where interceptTouchEvent decides whether children get the down event.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downRawY = ev.getRawY();
                isDragging = false;
                isHorizontalDrag = false;
                //拖拽View 是否能向下滚动
                canScrollDown = false;
                if (DEBUG) {
                    Log.d(TAG, "ACTION_down x:" + ev.getY() + "    " + ev.getRawY() + " ");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The -1 sentinel left by a finished settle animation makes this move the new
                // start point.
                if (downX == -1 && downY == -1) {
                    downX = ev.getX();
                    downY = ev.getY();
                }
                // At the top end, moves go straight to children and the start point follows the
                // finger, so any later drag in this gesture measures from the latest point rather
                // than the original down.
                if (isAtTop()) {
                    downX = ev.getX();
                    downY = ev.getY();
                    return super.dispatchTouchEvent(ev);
                }
                if (DEBUG) {
                    Log.d(TAG, "translationY:" + getTranslationY());
                }
                // getY is measured in this view's translated coordinates, so moving the content
                // with the finger keeps the finger near downY. For example, with the finger down
                // at 100, a 20 px move gives deltaY 20 and translation +20; a further raw 5 px
                // lands at local 105, giving deltaY 5 rather than 25.
                final float deltaY = ev.getY() - downY;
                final float deltaX = ev.getX() - downX;
                if (DEBUG) {
                    Log.d(TAG, "dx:" + deltaX + "   dy:" + deltaY);
                }
                //水平滚动处理
                if (canHorizontalDrag(deltaY, deltaX)) {
                    if (DEBUG) {
                        Log.d(TAG, "canHorizontalDrag");
                    }
                    // With interception on, horizontal moves reach no children at all.
                    if (interceptTouchEvent) {
                        return false;
                    }
                    isHorizontalDrag = true;
                    // Children get the horizontal move, yet false is returned to the parent.
                    super.dispatchTouchEvent(ev);
                    return false;
                    //垂直滚动处理
                } else if (canVerticalDrag(deltaY, deltaX)) {
                    if (DEBUG) {
                        Log.d(TAG, "canVerticalDrag");
                    }
                    final float translationY = getTranslationY();
                    // The move is added to the current translation and clamped, then reported as
                    // the visible remainder, maxTopDrag minus the new translation, before it is
                    // applied.
                    float clampedY = clampTranslation(deltaY, translationY);
                    if (stateChangeListener != null) {
                        stateChangeListener.onScrollProgress(state, maxTopDrag - clampedY, toPercent((maxTopDrag - clampedY) > 0 ? (maxTopDrag - clampedY) : 0));
                    }
                    setTranslationY(clampedY);
                    //中间状态的回调
                    if (getTranslationY() == 0 || (getTranslationY() == maxTopDrag)) {
                        //边界位置不标记为拖拽中
                    } else {
                        markDragging();
                    }
                    isDragging = true;
                    // The move is consumed, so children never see vertical drag moves.
                    return true;
                }
                // When neither direction has been decided, the move is consumed only if a vertical
                // drag already began.
                return isDragging;
            case MotionEvent.ACTION_UP:
                // Direction uses raw screen Y because local Y shifts as the content moves; a net
                // downward release (dy > 0) heads to maxTopDrag, and any other heads to 0.
                float dy = ev.getRawY() - downRawY;
                if (dy > 0) {
                    setStayState(false);
                } else {
                    setStayState(true);
                }
                // After a drag the release is consumed, so children do not treat it as a tap.
                if (isDragging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel uses the same direction rule as a release and then still falls through
                // to the bottom.
                setStayState(ev.getRawY() - downRawY <= 0);
                break;
            default:
                break;
        }
        // With interception on, downs, releases and other undecided events end here without
        // reaching children.
        if (interceptTouchEvent) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean getMInterceptTouchEvent() {
        return interceptTouchEvent;
    }

    /**
     * Chooses where the content rests after a release. An exact end sets the state directly, and a
     * position in between animates only if the gesture dragged. With maxTopDrag 600 and slingback
     * 100, 80 snaps to 0 and 550 to 600 whatever the direction, while 300 goes to 0 on an upward
     * release and to 600 on a downward one. An animated position keeps STATE_DRAGGING until the
     * animation ends.
     */
    private void setStayState(boolean downToOrigin) {
        if (getTranslationY() == 0) {
            state = STATE_TOP;

        } else if (getTranslationY() == maxTopDrag) {
            state = STATE_MIDDLE;
        } else if (isDragging) {
            //向下拖拽滑动的近一点
            if (getTranslationY() < slingbackLength) {
                animateToOrigin();
            } else if (getTranslationY() > (maxTopDrag - slingbackLength)) {
                //向上拖拽滑动的近一点
                animateToMaxTop();
            } else {
                if (downToOrigin) {
                    animateToOrigin();
                } else {
                    animateToMaxTop();
                }
            }


        }
        notifyState();
    }


    /**
     * Runs at the end of a settle animation. It reports the final progress (all of maxTopDrag
     * visible at 0, nothing visible at the far end) with the state still as it was, then stores
     * the end state; a position short of both ends changes nothing.
     */
    private void settleState() {
        if (getTranslationY() == 0) {
            if (stateChangeListener != null) {
                stateChangeListener.onScrollProgress(state, maxTopDrag, toPercent(maxTopDrag));
            }
            state = STATE_TOP;
        } else if (getTranslationY() >= (maxTopDrag)) {
            if (stateChangeListener != null) {
                stateChangeListener.onScrollProgress(state, 0, toPercent(0));
            }
            state = STATE_MIDDLE;
        }

    }


    /**
     * Attached to the animateDown slide but reacts to none of its events.
     */
    private class DownAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Reports progress on each frame of a settle animation as maxTopDrag minus the animated
     * translation, with the percentage floored at 0.
     */
    private class DragFrameAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //状态改变的过程的回调
            float animatedValue = (float) animation.getAnimatedValue();
            if (stateChangeListener != null) {
                stateChangeListener.onScrollProgress(state, maxTopDrag - animatedValue, toPercent((maxTopDrag - animatedValue) > 0 ? (maxTopDrag - animatedValue) : 0));
            }
        }
    }

    /**
     * 动画结束的回调过程
     */
    private class DragFrameAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Settling before notifyState makes the listener hear the end state once the animation
            // finishes.
            settleState();
            notifyState();
            //重置按下位置，下次移动时重新记录
            downX = -1;
            downY = -1;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Disabling stops both touch dragging and nested-scroll dragging.
     */
    public void setDragEnable(boolean enable) {
        this.dragEnable = enable;
    }

    /**
     * When true, downs, releases and horizontal moves are kept from children; moves at STATE_TOP
     * still pass through.
     */
    public void setMInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }
}
