package org.galvalor.splash.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.galvalor.splash.sdk.R;

/**
 * Horizontal row of numStars PartialViews tagged 1..numStars; the rating stays within 0..numStars
 * and is drawn by filling each star's left (filled) drawable over its right (empty) one.
 */
public class TradeRatingBar extends LinearLayout implements RatingView {

    protected List<PartialView> partialViews;

    private Drawable emptyDrawable;

    private Drawable filledDrawable;

    private int starPadding = 20;

    private int numStars;

    private int starWidth, starHeight;

    /**
     * Starts at -1 so the first setRating call, even with 0, passes the equality check and draws
     * the stars.
     */
    private float rating = -1;

    private float stepSize = 1;

    private float initialRating = 0;

    private boolean isIndicator2 = false;

    private boolean scrollable = true;

    private boolean clickable = true;

    private boolean clearRatingEnabled = true;

    private OnRatingChangeListener ratingChangeListener;

    private float downX, downY;

    private DecimalFormat decimalFormat;

    public TradeRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TradeRatingBar);
        // Read before readStyledAttributes, which recycles the TypedArray.
        float rating = typedArray.getFloat(R.styleable.TradeRatingBar_trade_rating, 0);

        // Attributes, then defaults, then stars: addStarViews needs numStars and both drawables
        // set, and setRating needs the star list to exist.
        readStyledAttributes(typedArray, context);
        applyDefaults();
        addStarViews();
        setRating(rating);
    }

    /**
     * Maps a touch X inside a star to a rating snapped to stepSize. Example: star tag 3, left 200,
     * width 100, x 245, stepSize 0.5 gives fraction 0.45, which rounds to 1 step (0.5), so 3 - 0.5
     * = 2.5.
     */
    private float getRatingAt(float x, PartialView view) {
        DecimalFormat decimalFormat = this.getDecimalFormat();
        // Rounding through the "#.##" format keeps at most two decimals before snapping.
        float starRatingFrac = Float.parseFloat(decimalFormat.format((x - view.getLeft()) / view.getWidth()));
        float starRating = (Math.round(starRatingFrac / stepSize) * stepSize);
        float ratingLeft = 1 - starRating;
        return Float.parseFloat(decimalFormat.format(((Integer) view.getTag()) - ratingLeft));
    }

    /**
     * The left drawable is the filled image and the right one the empty image; the tag is the
     * star's 1-based rating value.
     */
    private PartialView createStar(int index, Drawable leftDrawable, Drawable rightDrawable) {
        PartialView ratingStar = new PartialView(getContext(), starWidth, starHeight);
        ratingStar.setTag(index);
        ratingStar.setPadding(starPadding, starPadding, starPadding, starPadding);
        ratingStar.setLeftDrawable(leftDrawable);
        ratingStar.setRightDrawable(rightDrawable);
        return ratingStar;
    }

    /**
     * Read the styled attributes specified in xml into member variables
     */
    private void readStyledAttributes(TypedArray typedArray, Context context) {
        numStars = typedArray.getInt(R.styleable.TradeRatingBar_trade_numStars, numStars);
        starPadding = typedArray.getDimensionPixelSize(R.styleable.TradeRatingBar_trade_starPadding,
                starPadding);

        starWidth = typedArray.getDimensionPixelSize(R.styleable.TradeRatingBar_trade_starWidth, 0);
        starHeight = typedArray.getDimensionPixelSize(R.styleable.TradeRatingBar_trade_starHeight, 0);

        stepSize = typedArray.getFloat(R.styleable.TradeRatingBar_trade_stepSize, stepSize);

        if (typedArray.hasValue(R.styleable.TradeRatingBar_trade_drawableEmpty)) {
            emptyDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(
                    R.styleable.TradeRatingBar_trade_drawableEmpty, -1));
        } else {
            emptyDrawable = null;
        }

        if (typedArray.hasValue(R.styleable.TradeRatingBar_trade_drawableFilled)) {
            filledDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(
                    R.styleable.TradeRatingBar_trade_drawableFilled, -1));
        } else {
            filledDrawable = null;
        }

        isIndicator2 = typedArray.getBoolean(R.styleable.TradeRatingBar_trade_isIndicator, isIndicator2);
        scrollable = typedArray.getBoolean(R.styleable.TradeRatingBar_trade_scrollable, scrollable);
        clickable = typedArray.getBoolean(R.styleable.TradeRatingBar_trade_clickable, clickable);
        clearRatingEnabled = typedArray.getBoolean(R.styleable.TradeRatingBar_trade_clearRatingEnabled,
                clearRatingEnabled);

        typedArray.recycle();
    }

    /**
     * Whether the touch from the ACTION_DOWN position to this event was short and close enough
     * to count as a tap
     */
    private boolean isTapGesture(float downX, float downY, MotionEvent up) {
        long time = up.getEventTime() - up.getDownTime();

        if (time > 200) {
            return false;
        }

        float xDistance = Math.abs(downX - up.getX());
        float yDistance = Math.abs(downY - up.getY());

        if (xDistance > 5 || yDistance > 5) {
            return false;
        }

        return true;
    }

    // Check if X of touch is within the bounds of a view
    private boolean isPointInView(float touchX, View view) {
        return (touchX > view.getLeft() && touchX < view.getRight());
    }

    /**
     * Called from onTouchEvent() to iterate through the rating stars
     * and update their rating appropriately
     *
     * @param touchX X value of motion event
     */
    private void selectRatingAt(float touchX) {
        final List<PartialView> partialViews = this.partialViews;
        for (PartialView view : partialViews) {
            if (!isPointInView(touchX, view)) {
                // move to next view if touch did not land on current view
                continue;
            }

            // X of touch is within the current view
            float newRating;

            // With whole-star steps, a tap anywhere on a star selects that star's full value.
            if (stepSize == 1) {
                newRating = (Integer) view.getTag();
            } else {
                newRating = getRatingAt(touchX, view);
            }

            // Tapping the value that was held at ACTION_DOWN clears the rating to 0 when clearing
            // is enabled.
            if (initialRating == newRating && isClearRatingEnabled()) {
                newRating = 0;
            }

            setRating(newRating);
            break;
        }
    }


    /**
     * Called when user is dragging to iterate through the rating stars
     * and update their rating appropriately.
     *
     * @param x X coordinate of motion event
     */
    private void updateRatingOnDrag(float x) {
        final List<PartialView> partialViews = this.partialViews;
        for (PartialView view : partialViews) {
            // The first star is checked first, so a drag within its first tenth clears the rating.
            // Example: an 80 px star clears for x below 8.
            if (x < view.getWidth() / 10.0f) {
                setRating(0);
                return;
            }

            if (!isPointInView(x, view)) {
                continue;
            }

            float newRating = getRatingAt(x, view);
            if (this.rating != newRating) {
                setRating(newRating);
            }
        }
    }

    /**
     * Add the star RatingView's based on our rating Bar attributes
     */
    private void addStarViews() {
        partialViews = new ArrayList<>();
        for (int i = 1; i <= numStars; i++) {
            final PartialView partialView = createStar(i, filledDrawable, emptyDrawable);
            this.addView(partialView);
            partialViews.add(partialView);
        }
    }

    /**
     * Do null checks/ default assignment checks to the required properties of this view
     * so that there's no possibility of any of them missed.
     */
    private void applyDefaults() {
        // Non-positive counts fall back to 5 stars, and a negative padding becomes 0.
        if (numStars <= 0) {
            numStars = 5;
        }

        if (starPadding < 0) {
            starPadding = 0;
        }

        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.trade_star_empty);
        }
        if (filledDrawable == null) {
            filledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.trade_star_full);
        }
        // Keeps the XML step size within 0.1..1.
        if (stepSize > 1) {
            stepSize = 1;
        } else if (stepSize < 0.1f) {
            stepSize = 0.1f;
        }
    }

    /**
     * Stars below ceil(rating) are filled, the star at ceil(rating) gets the raw rating, and stars
     * above it are cleared. Example: 2.5 over 5 stars fills 1 and 2, gives star 3 progress 2.5 and
     * clears 4 and 5; 0 clears all.
     */
    protected void updateStars(float ratingBarRating) {
        for (PartialView ratingView : partialViews) {
            double starTag = (Integer) ratingView.getTag();
            double ceil = Math.ceil(ratingBarRating);
            if (starTag > ceil) {
                ratingView.clearProgress();
            } else if (starTag == ceil) {
                ratingView.setProgress(ratingBarRating);
            } else {
                ratingView.fillProgress();
            }
        }
    }

    public boolean isClearRatingEnabled() {
        return clearRatingEnabled;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /**
     * @return indicator value
     */
    public boolean isIndicator() {
        return isIndicator2;
    }

    /**
     * @return scrollable value
     */
    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Created lazily with '.' as separator so Float.parseFloat can read the output in locales that
     * use ','. DecimalFormat rounds half-even by default.
     */
    public DecimalFormat getDecimalFormat() {
        if (decimalFormat == null) {
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
            formatSymbols.setDecimalSeparator('.');
            formatSymbols.setZeroDigit('0');
            decimalFormat = new DecimalFormat("#.##", formatSymbols);
        }
        return decimalFormat;
    }

    /**
     * @return numStars property value
     */
    public int getNumStars() {
        return numStars;
    }

    /**
     * @return rating property value
     */
    public float getRating() {
        return rating;
    }

    /**
     * @return starPadding dimension (padding between stars)
     */
    public int getStarPadding() {
        return starPadding;
    }

    /**
     * @return stepSize property value
     */
    public float getStepSize() {
        return stepSize;
    }

    /**
     * Every touch goes to this view's onTouchEvent; the stars themselves never receive events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; setRating clamps it to the current star
        // count.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setRating(ss.getRating());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.setRating(rating);
        return ss;
    }

    /**
     * Detect scrolling, determine the exact RatingView that we're on, and calculate percentage of
     * how much we should fill that RatingView's star.
     *
     * @param event MotionEvent from input
     * @return boolean if the event was handled or not
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means no further events of the gesture arrive here.
        if (isIndicator()) {
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Saved so that a tap on the same value can clear the rating.
                initialRating = rating;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollable()) {
                    return false;
                }

                updateRatingOnDrag(x);
                break;
            case MotionEvent.ACTION_UP:
                if (!isTapGesture(downX, downY, event) || !isClickable()) {
                    return false;
                }

                selectRatingAt(x);
                break;
        }

        // Handled events stop scrolling parents from taking over the drag. getAction is not
        // masked, so secondary-pointer actions match no case and are still consumed.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * @param clearRatingEnabled whether to clear the rating by selecting the currently selected
     *                           rating
     */
    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    /**
     * TradeRatingBar
     * set to be clickable or not
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Set the empty drawable of stars
     *
     * @param emptyDrawable new empty drawable that will be used for the amount out of unselected
     * stars (points to the right of the filled stars)
     */
    public void setEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
        for (PartialView ratingView : partialViews) {
            ratingView.setRightDrawable(emptyDrawable);
        }
    }

    /**
     * Set the empty drawable resource of stars
     *
     * @param id new empty drawable resource
     * @see #setEmptyDrawable(Drawable)
     */
    public void setEmptyDrawableRes(@DrawableRes int id) {
        final Drawable emptyDrawable = ContextCompat.getDrawable(getContext(), id);
        setEmptyDrawable(emptyDrawable);
    }

    /**
     * Set the filled drawable of stars
     *
     * @param drawable new drawable to use for a star fill
     */
    public void setFilledDrawable(Drawable drawable) {
        this.filledDrawable = drawable;
        for (PartialView ratingView : partialViews) {
            ratingView.setLeftDrawable(drawable);
        }
    }

    /**
     * Set the filled drawable resource of stars
     *
     * @param id new drawable resource to use for a star fill
     * @see #setFilledDrawable(Drawable)
     */
    public void setFilledDrawableRes(@DrawableRes int id) {
        final Drawable filledDrawable = ContextCompat.getDrawable(getContext(), id);
        setFilledDrawable(filledDrawable);
    }

    /**
     * Set if the rating bar only shows the rating and ignores touch events
     *
     * @param isIndicator change ability for user to modify the rating
     */
    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator2 = isIndicator;
    }

    /**
     * Sets how many RatingView's to have
     *
     * @param numStars total number of stars to have in the RatingBar
     */
    public void setNumStars(int numStars) {
        // Non-positive counts are ignored; otherwise all star views are rebuilt.
        if (numStars <= 0) {
            return;
        }

        partialViews.clear();
        removeAllViews();

        this.numStars = numStars;
        addStarViews();
        setRating(rating);
        updateStars(rating);
    }

    /**
     * Sets a listener to be called when the rating changes
     *
     * @param ratingChangeListener the rating bar changed listener
     */
    public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    /**
     * Sets what the current rating is
     *
     * @param rating the rating value to set
     */
    public void setRating(float rating) {
        // Clamped to 0..numStars. Equal values return early, so the listener fires only on a
        // change, and it runs before the stars are redrawn.
        if (rating > numStars) {
            rating = numStars;
        }
        if (rating < 0) {
            rating = 0;
        }

        if (this.rating == rating) {
            return;
        }

        this.rating = rating;
        if (null != ratingChangeListener) {
            ratingChangeListener.onRatingChanged(this, this.rating);
        }
        updateStars(rating);
    }

    /**
     * Set if the ratingbar should be able to scroll along the RatingBar to change values
     *
     * @param scrollable is scrollable along the RatingBar or not
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Set the padding (in pixels) of the stars
     *
     * @param starPadding padding in pixels
     */
    public void setStarPadding(int starPadding) {
        // Negative padding is ignored, and the existing padding stays.
        if (starPadding < 0) {
            return;
        }

        this.starPadding = starPadding;
        for (PartialView ratingView : partialViews) {
            ratingView.setPadding(this.starPadding, this.starPadding, this.starPadding, this.starPadding);
        }
    }

    /**
     * Sets the step size of the RatingBar
     *
     * @param stepSize step size
     */
    public void setStepSize(@FloatRange(from = 0.1, to = 1.0) float stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Listener notified whenever the rating of the bar changes.
     */
    public interface OnRatingChangeListener {

        /**
         * Notification that the rating has changed.
         *
         * @param ratingBar The RatingBar whose rating has changed.
         * @param rating    The current rating. This will be in the range
         * 0..numStars.
         */
        void onRatingChanged(TradeRatingBar ratingBar, float rating);
    }

}
