/*
 * Drag rules for the children of MakeupDragView: any child can be grabbed and moved with no
 * clamping. On release it either settles back to the drag view's stored position or slides down
 * with hideOnSettle set, using the drag view's own dragHelper.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

class MakeupDragCallback extends ViewDragHelper.Callback {
    final MakeupDragView dragView;

    MakeupDragCallback(MakeupDragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return dragView.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return dragView.getMeasuredHeight() - child.getMeasuredHeight();
    }


    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return top;
    }


    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return left;
    }


    // 处理子View释放后的操作
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // 子View顶部在控件高度的1/8以内时回到原位置，否则移到下方并标记隐藏
        if (releasedChild.getTop() < dragView.getHeight() / 8F) {
            // 执行缓慢移动的动画
            dragView.dragHelper.settleCapturedViewAt(dragView.position.x, dragView.position.y);
        } else {
            dragView.hideOnSettle = true;
            // settleCapturedViewAt takes the child's final left and top, so its left edge lands at
            // the centre; with height 1400 the top lands at 1000.
            dragView.dragHelper.settleCapturedViewAt(dragView.getWidth() / 2, (int) (dragView.getHeight() / 1.4F));
        }
        // 确保整个控件可以刷新
        dragView.invalidate();
    }
}
