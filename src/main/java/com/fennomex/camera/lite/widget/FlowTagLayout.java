/*
 * Lays children out left to right and wraps them onto new rows when a row runs out of width, with
 * an optional cap on the number of rows. onMeasure sizes the children and the container row by
 * row, onLayout places them with the same fit test, and both cast every child's params to
 * MarginLayoutParams. Children come from a TagAdapter: setTagAdapter links the adapter weakly to
 * this layout, and refreshTags clears all children and asks the adapter to prepare and bind one
 * for each position.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class FlowTagLayout extends ViewGroup {

  /**
   * -1 means no row limit, 0 skips measuring children entirely, and a positive n allows n rows by
   * hiding the first child that would start row n+1.
   */
  private int maxLine = -1;

  private TagAdapter adapter;

  public FlowTagLayout(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  public FlowTagLayout(Context context, AttributeSet attr) {
    super(context, attr);
  }

  private void setTagContent(int position) {
    if (adapter == null) {
      return;
    }

    // prepareParent runs before the child is read, so whatever view sits at position after it
    // returns is what bindTag receives.
    adapter.prepareParent(this);

    View view = getChildAt(position);
    adapter.bindTag(view, position);
  }

  /**
   * Rebuilds from scratch with one prepare-and-bind per adapter position, so an adapter has to be
   * set before this is called.
   */
  public void refreshTags() {
    removeAllViews();
    for (int i = 0; i < adapter.getCount(); i++) {
      setTagContent(i);
    }
  }

  /**
   * Both overrides hand out MarginLayoutParams, the type onMeasure and onLayout cast every child's
   * params to.
   */
  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    int top = getPaddingTop();
    int rowBottom = top;
    int left = getPaddingLeft();
    int surplus = width - left - getPaddingRight();
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      // Checks whether the child and its side margins fit in the width left on this row. E.g.
      // width 300 with 10 padding each side leaves 280; children 100 wide with 5 margins take 110
      // each, so two fit (surplus 60) and the third wraps to a row starting at the lowest bottom
      // seen so far.
      int lineDelta = surplus - child.getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
      if (lineDelta < 0) {
        surplus = width - getPaddingLeft() - getPaddingRight();
        left = getPaddingLeft();
        top = rowBottom;
      }
      // Only a row's first child adds its top margin to the row's top; later children in the row
      // reuse that top.
      if (left == getPaddingLeft()) {
        top += lp.topMargin;
      }
      left += lp.leftMargin;
      int right = left + child.getMeasuredWidth();
      // A child whose top is at or past the measured height is not laid out, and the loop stops
      // there.
      if (top >= height) break;
      child.layout(left, top, right, top + child.getMeasuredHeight());
      rowBottom = Math.max(rowBottom, top + child.getMeasuredHeight() + lp.bottomMargin);
      surplus -= child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      left += child.getMeasuredWidth() + lp.rightMargin;
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int paddingl = getPaddingLeft();
    final int paddingr = getPaddingRight();
    int lineDelta = paddingl;
    int height = getPaddingTop();
    int widthMax = MeasureSpec.getSize(widthMeasureSpec);
    final int wmode = MeasureSpec.getMode(widthMeasureSpec);
    int lineheight = 0;
    int wResult = 0;
    int lineCount = 0;
    final int count = getChildCount();
    //measure each child, wrapping to a new line when it no longer fits
    for (int i = 0; i < count && maxLine != 0; i++) {
      View child = getChildAt(i);
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      lineDelta += lp.leftMargin;
      // Right edge the row would reach with this child, right padding included; with an
      // UNSPECIFIED width mode nothing wraps.
      int newDelta = lineDelta + child.getMeasuredWidth() + lp.rightMargin + paddingr;
      if (wmode != MeasureSpec.UNSPECIFIED && newDelta > widthMax) {
        lineCount++;
        // lineCount counts wraps, so with maxLine 2 the second wrap hides this child and stops,
        // leaving all later children unmeasured.
        if (maxLine > 0 && lineCount >= maxLine) {
          child.setVisibility(View.GONE);
          break;
        }
        // The new row starts at the left padding plus this child's left margin, and the finished
        // row's lineheight, the last measured child's height plus vertical margins, is added to
        // the height.
        lineDelta = lp.leftMargin + paddingl;
        height += lineheight;
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // Once any wrap happens, the wanted width becomes the full available width.
        wResult = widthMax;
      }
      lineDelta += child.getMeasuredWidth() + lp.rightMargin;
      lineheight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }
    // E.g. widthMax 300, padding 10, three 110-wide children: the third wraps, lineDelta ends at
    // 120, so wSelf = max(300, 130) = 300.
    int wSelf = Math.max(wResult, lineDelta + getPaddingRight());
    int hSelf = height + lineheight + getPaddingBottom();
    setMeasuredDimension(resolveSizeAndState(wSelf, widthMeasureSpec, 0),
        resolveSizeAndState(hSelf, heightMeasureSpec, 0));
  }

  /**
   * Read only in onMeasure and no relayout is requested here, so the new limit shows on the next
   * measure pass.
   */
  public void setMaxLine(int maxLine) {
    this.maxLine = maxLine;
  }

  /**
   * Attaching before the refresh lets the adapter's notifyDataSetChanged reach this layout
   * afterwards.
   */
  public void setTagAdapter(TagAdapter tagAdapter) {
    adapter = tagAdapter;
    tagAdapter.attach(this);
    refreshTags();
  }

  public static abstract class TagAdapter {

    /**
     * Held weakly so the adapter does not keep the layout alive; notifyDataSetChanged does nothing
     * before attach or once the layout is collected.
     */
    private WeakReference<FlowTagLayout> layoutRef;

    public abstract void bindTag(View tag, int position);

    public abstract int getCount();

    public abstract void prepareParent(ViewGroup parent);

    public final void notifyDataSetChanged() {
      if (layoutRef == null) return;
      FlowTagLayout layout = layoutRef.get();
      if (layout == null) return;
      layout.refreshTags();
    }

    private void attach(FlowTagLayout layout) {
      layoutRef = new WeakReference<>(layout);
    }
  }
}
