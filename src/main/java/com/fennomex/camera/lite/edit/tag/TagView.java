/*
 * Overlays an image region with draggable tag views and turns touches into tag edits. addTag
 * converts a TagData position into layout margins and inflates a tag. onTouchEvent drags tags by
 * rewriting those margins and stores their positions back as fractions of bounds, so both
 * directions depend on bounds. A tap on empty space asks the OnMoveListener to place a tag, a tap
 * on a tag flips its side, and a press held 800 ms reports onTagPressed. Checks against bounds add
 * getTop() to this view's y.
 */
package com.fennomex.camera.lite.edit.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fennomex.camera.widget.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagView extends FrameLayout implements MarkTag.Listener {
    private final boolean inited = false;
    private final String label = "";
    /**
     * Tags in insertion order. findTagAt, hasOverlap, removeLastTag and the five-tag limit all
     * read this list, so it must match the tag children added in addTag.
     */
    private List<MarkTag> tags = new ArrayList<>();
    /**
     * offsetX and offsetY hold the distance from the finger to the tag's top-left margin at
     * touch-down, so a drag moves the tag without a jump.
     */
    private float offsetX;
    private float offsetY;
    private Context context = null;
    /**
     * When set, each touch-down removes a tag instead of starting a drag.
     */
    private boolean touchDismiss;
    /**
     * When false, onTouchEvent returns false so the touch passes to the views below.
     */
    private boolean canDealEvent = true;

    public interface OnMoveListener {
        void onTagPlaced(float xRatio, float yRatio);

        void onTagPressed(MarkTag tagView);
    }

    MarkTag selectedTag = null;

    /**
     * Region that positions are measured in, compared in parent coordinates (y + getTop()); its
     * width and height divide every fraction, so a zero-size rect gives infinite or NaN positions.
     */
    private Rect bounds = new Rect(0, 0, 1, 1);

    private float baseValue = 0.0F;

    /**
     * Coordinate space for TagData positions when mode is 1; addTag maps it onto this view's full
     * width and height.
     */
    private RectF area = new RectF();

    /**
     * Used only to measure tag text when sizing new tags.
     */
    private Paint paint = null;

    /**
     * 0 positions tags by fractions of bounds and 1 by coordinates inside area; with any other
     * value addTag adds nothing.
     */
    private int mode = 0;

    OnMoveListener moveListener;

    private boolean moved = false;

    /**
     * downX and downY track the last finger position during a gesture; startX and startY keep the
     * touch-down point that LongPressChecker compares against.
     */
    float downX;
    float downY;
    float startX;
    float startY;

    /**
     * True from touch-down on a tag until the up event or a long press; the long-press report and
     * the tap-to-flip both require it.
     */
    boolean pressed = false;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(sp2px(12.0F));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.canDealEvent) {
            return false;
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // In dismiss mode a touch-down is consumed and removes a tag, and no drag
                    // state is set up.
                    if (this.touchDismiss) {
                        this.removeLastTag();
                        return true;
                    }
                    this.downX = event.getX();
                    this.downY = event.getY();
                    // The hit test compares tag frames with the event point, both in this view's
                    // own coordinates.
                    this.selectedTag = this.findTagAt(this.downX, this.downY);
                    this.moved = false;
                    if (this.selectedTag != null) {
                        this.pressed = true;
                        this.startX = this.downX;
                        this.startY = this.downY;
                        LayoutParams params = (LayoutParams) this.selectedTag.getLayoutParams();
                        // Example: a finger at (150, 80) on a tag with margins (100, 60) gives an
                        // offset of (50, 20), and a later move to (170, 90) places the tag at
                        // (120, 70).
                        this.offsetX = this.downX - (float) params.leftMargin;
                        this.offsetY = this.downY - (float) params.topMargin;
                        // The checker runs after 800 ms and acts only if pressed is still true and
                        // the finger stayed near startX and startY.
                        this.scheduleLongPress();
                    } else if (this.moveListener == null) {
                        // no tag under the finger and none to place: the views below take the touch
                        return false;
                    }
                    break;
                case 5:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() != 1) {
                        break;
                    }
                    boolean moving;
                    // Movement of 10 px or less on both axes counts as jitter; it neither moves
                    // the tag nor sets moved.
                    if (!(Math.abs(this.downY - event.getY()) > 10.0F) && !(Math.abs(this.downX - event.getX()) > 10.0F)) {
                        moving = false;
                    } else {
                        moving = true;
                        this.moved = true;
                    }
                    if (moving) {
                        // The finger must be inside bounds to drag; otherwise only the reference
                        // point follows the finger.
                        if (this.selectedTag != null && this.containsPoint(event.getX(), event.getY())) {
                            // Both the proposed top-left and bottom-right corners must land inside
                            // bounds, or the tag stays put while downX and downY still track the
                            // finger.
                            boolean topLeftInside = this.isTagInBounds(this.selectedTag, (int) (event.getX() - this.offsetX), (int) (event.getY() - this.offsetY));
                            boolean bottomRightInside = this.isTagInBounds(this.selectedTag, (int) (event.getX() - this.offsetX + (float) this.selectedTag.getWidth()), (int) (event.getY() - this.offsetY + (float) this.selectedTag.getHeight()));
                            if (!topLeftInside || !bottomRightInside) {
                                this.downX = event.getX();
                                this.downY = event.getY();
                                break;
                            }
                            this.downX = event.getX();
                            this.downY = event.getY();
                            LayoutParams params = (LayoutParams) this.selectedTag.getLayoutParams();
                            params.setMargins((int) (this.downX - this.offsetX), (int) (this.downY - this.offsetY), 0, 0);
                            this.selectedTag.setLayoutParams(params);
                            if (this.selectedTag.isLeft()) {
                                MarkTag tag = this.selectedTag;
                                // Left-pointing tags are anchored at their left edge and
                                // right-pointing ones at their right edge, matching addTag; with
                                // bounds 0 to 1000, a tag at left 200 and 150 px wide stores x 0.2
                                // if left and 0.35 if right.
                                float xRatio = (this.downX - this.offsetX - (float) this.bounds.left) / (float) (this.bounds.right - this.bounds.left);
                                // The tag top is moved into parent coordinates by adding getTop()
                                // before it is measured against bounds.
                                float tagY = this.downY - this.offsetY + (float) this.getTop();
                                tag.setPosition(xRatio, (tagY - (float) this.bounds.top) / (float) (this.bounds.bottom - this.bounds.top));
                            } else {
                                MarkTag tag = this.selectedTag;
                                float xRatio = (this.downX - this.offsetX + (float) this.selectedTag.getWidth() - (float) this.bounds.left) / (float) (this.bounds.right - this.bounds.left);
                                float tagY = this.downY - this.offsetY + (float) this.getTop();
                                tag.setPosition(xRatio, (tagY - (float) this.bounds.top) / (float) (this.bounds.bottom - this.bounds.top));
                            }
                            this.invalidate();
                            break;
                        }
                        this.downX = event.getX();
                        this.downY = event.getY();
                        break;
                    } else {
                        break;
                    }
                case MotionEvent.ACTION_UP:
                    // A drag ends here: the selection is cleared without treating the touch as a
                    // tap.
                    if (this.moved) {
                        // On overlap the tag is pushed two tag heights up (2 × 26 dp, 104 px at
                        // density 2), or down if that would cross zero, so a topMargin of 100
                        // becomes 204; its stored position is then rewritten from the release
                        // point.
                        if (this.selectedTag != null && this.hasOverlap()) {
                            Toast.makeText(this.context, R.string.community_tag_overlap, Toast.LENGTH_SHORT).show();
                            LayoutParams params = (LayoutParams) this.selectedTag.getLayoutParams();
                            int shift = this.dp2px(26.0F) * 2;
                            if (params.topMargin - shift >= 0) {
                                params.topMargin -= shift;
                            } else {
                                params.topMargin += shift;
                            }
                            this.selectedTag.setLayoutParams(params);
                            if (this.selectedTag.isLeft()) {
                                MarkTag tag = this.selectedTag;
                                float xRatio = (event.getX() - this.offsetX - (float) this.bounds.left) / (float) (this.bounds.right - this.bounds.left);
                                float tagY = event.getY() - this.offsetY + (float) this.getTop();
                                tag.setPosition(xRatio, (tagY - (float) this.bounds.top) / (float) (this.bounds.bottom - this.bounds.top));
                            } else {
                                MarkTag tag = this.selectedTag;
                                float xRatio = (event.getX() - this.offsetX + (float) this.selectedTag.getWidth() - (float) this.bounds.left) / (float) (this.bounds.right - this.bounds.left);
                                float tagY = event.getY() - this.offsetY + (float) this.getTop();
                                tag.setPosition(xRatio, (tagY - (float) this.bounds.top) / (float) (this.bounds.bottom - this.bounds.top));
                            }
                        }
                        this.selectedTag = null;
                        this.moved = false;
                        this.pressed = false;
                        return true;
                    }
                    // A tap on empty space: downY is moved into parent coordinates, so with bounds
                    // (0, 100, 1000, 600) and getTop 0, a tap at (250, 350) gives fractions 0.25
                    // and 0.5.
                    if (this.selectedTag == null) {
                        this.downX = event.getX();
                        this.downY = event.getY() + (float) this.getTop();
                        if (this.moveListener != null && this.containsPoint(event.getX(), event.getY())) {
                            float xRatio = (this.downX - (float) this.bounds.left) / (float) (this.bounds.right - this.bounds.left);
                            float yRatio = (this.downY - (float) this.bounds.top) / (float) (this.bounds.bottom - this.bounds.top);
                            // At five or more tags the request is refused with a message;
                            // otherwise this view only reports the fractions and adds no tag
                            // itself here.
                            if (this.tags.size() >= 5) {
                                Toast.makeText(this.context, R.string.community_tag_max_limited, Toast.LENGTH_SHORT).show();
                            } else {
                                this.moveListener.onTagPlaced(xRatio, yRatio);
                            }
                        }
                    } else if (this.selectedTag != null && this.pressed && !this.moved) {
                        // A tap on a tag flips it to the other side of its anchor point
                        Rect tagRect = new Rect(this.selectedTag.getLeft(), this.selectedTag.getTop() + this.getTop(), this.selectedTag.getRight(), this.selectedTag.getBottom() + this.getTop());
                        // A tag flips only when its whole frame lies inside bounds and no long
                        // press has cleared pressed. x moves by the tag width as a fraction of
                        // bounds width so that the anchor changes edge, for example from 0.2 to
                        // 0.35 for a 150 px tag in 1000 px bounds.
                        if (this.bounds.contains(tagRect)) {
                            float widthRatio = (float) (this.selectedTag.getRight() - this.selectedTag.getLeft()) * 1.0F / (float) this.bounds.width();
                            if (this.selectedTag.isLeft()) {
                                this.selectedTag.getTag().setX(this.selectedTag.getTag().getX() + widthRatio);
                            } else {
                                this.selectedTag.getTag().setX(this.selectedTag.getTag().getX() - widthRatio);
                            }
                            this.selectedTag.toggleSide();
                        }
                        this.selectedTag = null;
                    } else {
                        this.selectedTag = null;
                    }
                    // Per-gesture flags are reset after every touch-up that was not a drag.
                    this.moved = false;
                    this.pressed = false;
            }

            // Consumed unless canDealEvent is false or a down found no tag and had no listener.
            return true;
        }
    }

    public void setIsCanDealEvent(boolean canDealEvent) {
        this.canDealEvent = canDealEvent;
    }

    /**
     * With no listener, touches on empty space are not consumed and a tap never requests a new
     * tag.
     */
    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnTouchDismiss(boolean touchDismiss) {
        this.touchDismiss = touchDismiss;
    }

    /**
     * bounds is in parent coordinates, so the y from this view is shifted by getTop() while x is
     * used as it is.
     */
    private boolean containsPoint(float x, float y) {
        return this.bounds.contains((int) x, (int) y + this.getTop());
    }

    /**
     * Tests the selected tag's frame against each other tag and stops at the first shared area;
     * selectedTag must be non-null, which the only caller checks.
     */
    private boolean hasOverlap() {
        boolean overlaps = false;
        Iterator iterator = this.tags.iterator();
        while (iterator.hasNext()) {
            MarkTag other = (MarkTag) iterator.next();
            if (other != this.selectedTag) {
                Rect selectedRect = new Rect(this.selectedTag.getLeft(), this.selectedTag.getTop(), this.selectedTag.getRight(), this.selectedTag.getBottom());
                overlaps = selectedRect.intersect(other.getLeft(), other.getTop(), other.getRight(), other.getBottom());
                if (overlaps) {
                    break;
                }
            }
        }
        return overlaps;
    }

    /**
     * The delay is in milliseconds, and the runnable runs on this view's UI thread.
     */
    private void scheduleLongPress() {
        this.postDelayed(new LongPressChecker(this), 800L);
    }

    /**
     * Redraws the tags, laying them out again first.
     */
    public void refresh() {
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Removes every tag view from this layout, then empties the list so the two stay in step.
     */
    public void clearTags() {
        Iterator iterator = this.tags.iterator();
        MarkTag tag;
        while (iterator.hasNext()) {
            tag = (MarkTag) iterator.next();
            this.removeView(tag);
        }
        this.tags.clear();
    }

    /**
     * Removes the earliest-added tag, at index 0; removing the only tag also hides this view, and
     * an empty list leaves everything unchanged.
     */
    public void removeLastTag() {
        if (this.tags.size() == 1) {
            this.setVisibility(View.GONE);
            this.clearTags();
        } else if (this.tags.size() > 1) {
            this.removeView(this.tags.get(0));
            this.tags.remove(0);
        }
    }

    /**
     * Null data is ignored. The final size is 26 dp high and 48 dp plus the measured text width,
     * replacing the 120 dp starting width.
     */
    public void addTag(TagData data) {
        if (data != null) {
            View view = null;
            MarkTag tag;
            int left;
            LayoutParams params;
            if (this.mode == 0) {
                params = new LayoutParams(this.dp2px(120.0F), this.dp2px(26.0F));
                // Mode 0 reads x and y as fractions of bounds: with bounds (0, 100, 1000, 600),
                // getTop 100, x 0.25 and y 0.5, the margins are left 250 and top 250 + 100 − 100 =
                // 250.
                left = (int) (data.getX() * (float) this.bounds.width()) + this.bounds.left;
                int top = (int) (data.getY() * (float) this.bounds.height()) + this.bounds.top - this.getTop();
                boolean isLeft = data.isLeft();
                params.setMargins(left, top, 0, 0);
                params.height = this.dp2px(26.0F);
                params.width = this.dp2px(48.0F) + (int) this.paint.measureText(data.getText());
                if (!isLeft) {
                    // Right-pointing tags end at the anchor, so the left margin moves back by the
                    // tag width.
                    params.leftMargin = left - params.width;
                }

                LayoutInflater inflater = LayoutInflater.from(this.context);

                // Inflated without attaching so that addView applies these params; the layout root
                // must be a MarkTag or the cast below throws.
                view = inflater.inflate(R.layout.tag_item, this, false);
                this.addView(view, params);

                tag = (MarkTag) view;
                tag.setIsLeft(isLeft);
                tag.setData(data);
                tag.setListener(this);
                // Listing the tag is what lets touch handling, overlap checks and removal find it.
                this.tags.add(tag);
            } else if (this.mode == 1 && this.area.contains(data.getX(), data.getY())) {
                params = new LayoutParams(this.dp2px(120.0F), this.dp2px(26.0F));
                int marginLeft = (int) (((data.getX() - this.area.left) / (this.area.right - this.area.left)) * (float) this.getWidth());
                int marginTop = (int) (((data.getY() - this.area.top) / (this.area.bottom - this.area.top)) * (float) this.getHeight());
                params.height = this.dp2px(26.0F);
                params.width = this.dp2px(48.0F) + (int) this.paint.measureText(data.getText());
                data.getScale();
                float ratio = data.getRatio();
                // A ratio above 1 pushes the tag down by half its extra height: at ratio 1.5,
                // where 26 dp is 52 px, the shift is 13 px.
                if (ratio > 1.0F) {
                    marginTop += (int) ((float) this.dp2px(26.0F) * (ratio - 1.0F) / 2.0F);
                }
                boolean isLeft = data.isLeft();

                params.setMargins(marginLeft, marginTop, 0, 0);
                if (!isLeft) {
                    params.leftMargin = marginLeft - params.width;
                }

                LayoutInflater inflater = LayoutInflater.from(this.context);
                view = inflater.inflate(R.layout.tag_item, this, false);
                this.addView(view, params);

                tag = (MarkTag) view;
                tag.setIsLeft(isLeft);
                tag.setData(data);
                tag.setListener(this);

                this.tags.add(tag);
            }
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 12 sp at scaledDensity 3 gives
     * 36.
     */
    public int sp2px(float sp) {
        float scaledDensity = this.context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5F);
    }

    /**
     * Returns the first tag in list order whose frame from the last layout pass contains the
     * point, or null if none does.
     */
    public MarkTag findTagAt(float x, float y) {
        MarkTag tag;
        Rect tagRect;
        for (Iterator iterator = this.tags.iterator(); iterator.hasNext(); tagRect = null) {
            tag = (MarkTag) iterator.next();
            if (tag != null) {
                tagRect = new Rect(tag.getLeft(), tag.getTop(), tag.getRight(), tag.getBottom());
                if (tagRect.contains((int) x, (int) y)) {
                    return tag;
                }
            }
        }
        return null;
    }

    /**
     * Tests one point against bounds with the same getTop() shift as containsPoint; callers pass
     * each corner separately.
     */
    private boolean isTagInBounds(MarkTag tag, int x, int y) {
        return this.bounds.contains(x, y + this.getTop());
    }

    /**
     * Converts dp to px with the same rounding as sp2px: 26 dp at density 2 gives 52.
     */
    public int dp2px(float dp) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

}
