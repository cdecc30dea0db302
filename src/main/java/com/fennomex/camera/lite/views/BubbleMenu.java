/*
 * Builds a popup menu whose rows each hold an optional icon and a one-line title, with thin
 * dividers between rows, and shows it in a PopupWindow placed relative to an anchor view. A caller
 * starts with builderFor(anchor), which records the anchor's screen position at once, then sets
 * titles, icons, direction and callback before calling show(). show() creates the view, picks its
 * bubble background from the direction, adds the rows, wires the callback and positions the
 * window. A tap on a row passes through the tap throttle and reports that row's index to the
 * callback.
 */
package com.fennomex.camera.lite.views;

import com.photoeditor.cutpaste.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.uma.utils.DisplayUtils;

public class BubbleMenu extends LinearLayout implements View.OnClickListener {
    private MenuClickCallback clickCallback;
    private Context context;

    /**
     * Pixel sizes are converted from dp once, in the constructor, for the menu's context and
     * reused by every row and divider.
     */
    private final int paddingHorizontal;
    private final int itemHeight;
    private final int dividerHeight;
    private final int dividerMargin;

    public BubbleMenu(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        paddingHorizontal = DisplayUtils.dpToPx(this.context, 25);
        itemHeight = DisplayUtils.dpToPx(this.context, 40);
        dividerHeight = DisplayUtils.dpToPx(this.context, 0.5f);
        dividerMargin = DisplayUtils.dpToPx(this.context, 8);
    }

    // 6: bubble pointing to the anchor from below-left, 1: menu shown above the anchor, otherwise below it
    private void setDirection(int direction) {
        if (direction == 6) {
            setBackground(this.context.getResources().getDrawable(R.drawable.square_direction_left_down_bubble_bg));
        } else if (direction == 1) {
            setBackground(this.context.getResources().getDrawable(R.drawable.square_direction_up_bubble_bg));
        } else {
            setBackground(this.context.getResources().getDrawable(R.drawable.square_direction_down_bubble_bg));
        }
    }

    private void setMenuClickCallback(MenuClickCallback callback) {
        clickCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // A tap that the throttle rejects is dropped entirely, so the callback never sees it.
        if (!ThrottleUtils.shouldAcceptTap())
            return;

        if (clickCallback != null) {
            // The tag is the row's position in the titles array, set in addItem, so dividers never
            // shift the index.
            Integer idx = (Integer) view.getTag();
            clickCallback.onItemClick(idx);
        }
    }


    /**
     * The anchor's on-screen position is read here, inside the Builder constructor, and not again
     * in show(), so the anchor should already be laid out when this is called.
     */
    public static BubbleMenu.Builder builderFor(View anchor) {
        return new BubbleMenu.Builder(anchor);
    }


    private void addItem(@StringRes int title, @DrawableRes int drawableRes, int i) {
        LinearLayout item = new LinearLayout(context);
        item.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        item.setOrientation(HORIZONTAL);
        // Each row has the fixed itemHeight and a width that wraps its content; show() assumes
        // these 40dp rows when it places a menu above the anchor.
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight));

        // Only a positive resource id adds an icon; setItems passes -1 when no icon exists for a
        // row, which leaves a text-only row.
        if (drawableRes > 0) {
            ImageView image = new ImageView(context);
            int size = DisplayUtils.dpToPx(context, 20);
            LayoutParams lp = new LayoutParams(size, size);
            lp.gravity = Gravity.CENTER_VERTICAL;
            image.setImageDrawable(context.getResources().getDrawable(drawableRes));
            item.addView(image, lp);
        }

        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(14);
        text.setTextColor(Color.BLACK);
        // Long titles stay on one line and are cut with an ellipsis at the end.
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMarginStart(DisplayUtils.dpToPx(context, 4));
        item.addView(text, lp);

        item.setOnClickListener(this);
        item.setTag(i);
    }

    private void setItems(int[] titles, int[] drawables) {
        // Earlier rows are cleared first, and a null titles or icons array leaves the menu empty.
        removeAllViews();
        if (titles == null || drawables == null)
            return;

        for (int i = 0; i < titles.length; i++) {
            // An icons array shorter than titles gives the extra rows no icon; with 3 titles and 2
            // icons, the third row is text-only.
            addItem(titles[i], i < drawables.length ? drawables[i] : -1, i);
            // Dividers go only between rows, so n rows get n - 1 dividers.
            if (i != titles.length - 1) {
                addDivider();
            }
        }
    }


    private void addDivider() {
        View view = new View(context);
        view.setBackgroundColor(0xFFefefef);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
        lp.leftMargin = lp.rightMargin = dividerMargin;
        addView(view, lp);
    }

    public static class Builder {
        /**
         * Filled once by getLocationOnScreen in the constructor, holding the anchor's x and y in
         * screen pixels.
         */
        private int[] location = new int[2];

        private MenuClickCallback clickCallback;

        private Context context;
        @StringRes
        private int[] titles;
        @DrawableRes
        private int[] icons;
        private View anchor;
        private int direction;


        public Builder setIcons(int[] icons) {
            this.icons = icons;
            return this;
        }


        public Builder setTitles(int[] titles) {
            this.titles = titles;
            return this;
        }


        private Builder(View anchor) {
            this.context = anchor.getContext();
            this.anchor = anchor;
            anchor.getLocationOnScreen(location);
        }


        public Builder setDirection2(int direction) {
            this.direction = direction;
            return this;
        }


        public Builder setClickCallback(MenuClickCallback callback) {
            clickCallback = callback;
            return this;
        }


        public PopupWindow show() {
            BubbleMenu viewBubbleMenu = new BubbleMenu(anchor.getContext());
            viewBubbleMenu.setDirection(this.direction);
            viewBubbleMenu.setItems(titles, icons);
            viewBubbleMenu.setMenuClickCallback(clickCallback);

            PopupWindow popupWindow = new PopupWindow(viewBubbleMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window is focusable and outside-touchable, with a background drawable set, so
            // touches outside it are delivered to it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // show() needs titles to be set, because it reads their count here.
            int itemCount = titles.length;
            // Every direction shifts the menu 16dp to the left of the anchor's left edge.
            int magic = DisplayUtils.dpToPx(context, 16);
            if (direction == 6) {
                // Direction 6 puts the menu's top 8dp above the anchor's bottom, so the bubble
                // overlaps the anchor slightly.
                int ppdy = anchor.getMeasuredHeight() - DisplayUtils.dpToPx(context, 8);
                popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] - magic, location[1] + ppdy);
            } else if (direction == 1) {
                // The menu height is estimated as rows times 40dp plus 6dp plus 6dp, and dividers
                // are not counted; with 3 titles that is 120 + 12 = 132dp above the anchor's top.
                int totalItemHeight = itemCount * DisplayUtils.dpToPx(context, 40) + DisplayUtils.dpToPx(context, 6) + DisplayUtils.dpToPx(context, 6);
                popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] - magic, location[1] - totalItemHeight);
            } else {
                // Any other direction puts the menu's top exactly at the anchor's measured bottom.
                int ppdy = anchor.getMeasuredHeight();
                popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0] - magic, location[1] + ppdy);
            }

            return popupWindow;
        }
    }

    public interface MenuClickCallback {
        /**
         * idx is the 0-based position of the tapped title in the array given to setTitles.
         */
        void onItemClick(int idx);
    }

}
