/*
 * Draws a solid colored bar under each visible RecyclerView child. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDrawOver paints into that gap after the children
 * are drawn.
 */
package org.ellalor.share.sms.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerDecoration extends  RecyclerView.ItemDecoration{
    private final Paint paint;
    private final int dividerHeight;

    public ColorDividerDecoration(int color, int dividerHeight){
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state){
        super.getItemOffsets(outRect,view,parent,state);
        // Replaces whatever the superclass set with a bottom-only offset, so items get no left,
        // top or right spacing.
        outRect.set(0,0,0, dividerHeight);

    }

    @Override
    public void onDrawOver(Canvas c,RecyclerView parent,RecyclerView.State state){
        super.onDrawOver(c,parent,state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for(int i = 0 ; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The bar starts below the child's bottom margin. For a child ending at 200 with
            // margin 8 and height 2, it covers 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom =top + dividerHeight;
            c.drawRect(left,top,right,bottom,paint);
        }
    }
}
