/*
 * Fixed-height title bar with an optional back button, menu icon and title, configured from XML
 * attributes at construction. initAttrs inflates the layout, reads the attributes and registers a
 * global layout listener; onMeasure then forces the height read from the square_title_bar_height
 * dimension. Click listeners, menu icon and title can be changed later through the setters, and
 * expandTouchArea widens a child's tap area through its parent's TouchDelegate.
 */
package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fennomex.camera.lite.square.R;
import org.uma.utils.DisplayUtils;

public class SquareTitleBar extends FrameLayout {
    View backButton;
    private ImageView menuButton;
    private TextView titleText;

    /**
     * Pixel height read from resources in initAttrs; onMeasure applies it whatever the parent asks
     * for.
     */
    private int height;
    private int touchExpandPx;

    public SquareTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // only for fixed height
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBackClickListener(OnClickListener backClickListener) {
        backButton.setOnClickListener(backClickListener);
    }

    public void setMenuClickListener(OnClickListener menuClickListener) {
        menuButton.setOnClickListener(menuClickListener);
    }

    /**
     * Null hides the menu button; any drawable shows it.
     */
    public void setMenuIconRes(Drawable drawable) {
        if (drawable != null) {
            menuButton.setImageDrawable(drawable);
            menuButton.setVisibility(VISIBLE);
        } else {
            menuButton.setVisibility(GONE);
        }

    }

    public void setTitleRes(@StringRes int stringRes) {
        titleText.setText(stringRes);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.square_title_bar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareTitleBar, 0, 0);
        // The back button shows unless backVisible is false; the background defaults to white.
        boolean backVisible = typedArray.getBoolean(R.styleable.SquareTitleBar_backVisible, true);
        int menuIconId = typedArray.getResourceId(R.styleable.SquareTitleBar_menuIcon, -1);
        int backgroundColor = typedArray.getColor(R.styleable.SquareTitleBar_backgroundColor,
                Color.WHITE);
        String title = typedArray.getString(R.styleable.SquareTitleBar_title);
        typedArray.recycle();

        setBackgroundColor(backgroundColor);

        touchExpandPx = DisplayUtils.dpToPx(context, 12);

        titleText = (TextView) findViewById(R.id.title_bar_title);
        // A missing or empty title hides the text view.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(title);
        }
        backButton = findViewById(R.id.title_bar_back);
        menuButton = (ImageView) findViewById(R.id.title_bar_menu);

        height = context.getResources().getDimensionPixelSize(R.dimen.square_title_bar_height);
        backButton.setVisibility(backVisible ? VISIBLE : GONE);

        // The -1 default means no icon was given; the menu button's visibility stays as the layout
        // defines it.
        if (menuIconId > 0) {
            menuButton.setImageDrawable(context.getResources().getDrawable(menuIconId));
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new SquareTitleBarLayoutListener(this));
    }

    /**
     * Grows the view's hit rectangle by 12 dp on each side, so a 24 dp button takes taps over 48
     * dp. getHitRect gives the rectangle in the parent's coordinates, as TouchDelegate expects,
     * and reflects the last layout, so the view must already be laid out. A ViewGroup holds one
     * TouchDelegate, so a later call for a sibling replaces this one.
     */
    final void expandTouchArea(final View deExpandTouchViewLocalVar) {
        Rect bounds = new Rect();
        deExpandTouchViewLocalVar.getHitRect(bounds);
        bounds.top -= touchExpandPx;
        bounds.left -= touchExpandPx;
        bounds.right += touchExpandPx;
        bounds.bottom += touchExpandPx;

        ((ViewGroup) deExpandTouchViewLocalVar.getParent()).setTouchDelegate(new TouchDelegate(bounds,
                deExpandTouchViewLocalVar));

    }
}
