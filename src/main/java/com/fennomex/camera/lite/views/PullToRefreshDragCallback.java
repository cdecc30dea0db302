/*
 * Drives pull-to-refresh and pull-to-load-more for PullToRefreshView through ViewDragHelper: only
 * the content view can be dragged, and its vertical position drives the state machine. Dragging
 * down (positive top) passes through PULL_TO_REFRESH and RELEASE_TO_REFRESH and, on release, into
 * REFRESHING or back to IDLE; dragging up (negative top) passes through PULL_TO_LOAD into LOADING.
 * Each move writes currentTop back into the view and shifts the header, plus the footer while
 * below zero, so they track the content. refreshThreshold, refreshOffset, loadOffset and
 * maxDragDistance all come from PullToRefreshView.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

class PullToRefreshDragCallback extends ViewDragHelper.Callback {
    final PullToRefreshView pullToRefreshView;

    PullToRefreshDragCallback(PullToRefreshView pullToRefreshView) {
        this.pullToRefreshView = pullToRefreshView;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only contentView is captured; touches on the header, footer or other children never
        // start a drag.
        return child == this.pullToRefreshView.contentView;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // While REFRESHING, an upward move (dy below -1) that puts top under four fifths of
        // refreshOffset cancels to IDLE; with refreshOffset 200, any top below 160 cancels.
        if (this.pullToRefreshView.canChildScroll(this.pullToRefreshView.contentView) && this.pullToRefreshView.refreshEnabled && dy < -1 && this.pullToRefreshView.state == PullToRefreshView.State.REFRESHING && top < ((this.pullToRefreshView.refreshOffset * 4) / 5)) {
            this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
        }
        // Refresh states follow top against refreshThreshold: with threshold 150, top 120 gives
        // PULL_TO_REFRESH and 150 or more gives RELEASE_TO_REFRESH; REFRESHING and the load states
        // are left alone.
        if (this.pullToRefreshView.canChildScroll(this.pullToRefreshView.contentView) && this.pullToRefreshView.refreshEnabled) {
            if (top < this.pullToRefreshView.refreshThreshold) {
                if (this.pullToRefreshView.state == PullToRefreshView.State.IDLE || this.pullToRefreshView.state == PullToRefreshView.State.RELEASE_TO_REFRESH) {
                    this.pullToRefreshView.setState(PullToRefreshView.State.PULL_TO_REFRESH);
                }
            } else if (this.pullToRefreshView.state == PullToRefreshView.State.IDLE || this.pullToRefreshView.state == PullToRefreshView.State.PULL_TO_REFRESH) {
                this.pullToRefreshView.setState(PullToRefreshView.State.RELEASE_TO_REFRESH);
            }
        }
        // Runs after the refresh block, so on an upward drag below zero it can replace a
        // PULL_TO_REFRESH that was just set.
        if (this.pullToRefreshView.canChildScrollForLoad(this.pullToRefreshView.contentView) && this.pullToRefreshView.loadMoreEnabled) {
            // An upward move faster than one pixel with top below 0 enters PULL_TO_LOAD unless a
            // load is already being pulled or running.
            if (dy < -1 && top < 0 && this.pullToRefreshView.state != PullToRefreshView.State.PULL_TO_LOAD && this.pullToRefreshView.state != PullToRefreshView.State.LOADING) {
                this.pullToRefreshView.setState(PullToRefreshView.State.PULL_TO_LOAD);
            }
            // Moving back down by 3 px or more once top reaches a third of -loadOffset drops a
            // pull or running load to IDLE; loadOffset 90 puts that line at -30.
            if (dy >= 3 && top >= (-this.pullToRefreshView.loadOffset) / 3 && (this.pullToRefreshView.state == PullToRefreshView.State.PULL_TO_LOAD || this.pullToRefreshView.state == PullToRefreshView.State.LOADING)) {
                this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
            }
        }
        // States above were judged on the unclamped top; the return keeps it within -loadOffset
        // and maxDragDistance, so with 90 and 300 a request of -120 gives -90 and 350 gives 300.
        if (top < (-this.pullToRefreshView.loadOffset)) {
            return -this.pullToRefreshView.loadOffset;
        }
        if (top > this.pullToRefreshView.maxDragDistance) {
            return this.pullToRefreshView.maxDragDistance;
        }
        return top;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // ViewDragHelper uses this range for its vertical touch-slop check and settle timing; it
        // matches the clamp's upper bound.
        return this.pullToRefreshView.maxDragDistance;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // onViewReleased compares currentTop against the thresholds, so it has to follow every
        // move.
        this.pullToRefreshView.currentTop = top;
        this.pullToRefreshView.headerView.offsetTopAndBottom(dy);
        if (this.pullToRefreshView.loadMoreEnabled && (top < 0 || top - dy < 0)) {
            // The footer follows only the part of the move below zero: from top 20 to -10 (dy -30)
            // it shifts min(-10,0) - min(20,0) = -10; from -10 back to 15 it shifts 0 - (-10) =
            // 10.
            this.pullToRefreshView.footerView.offsetTopAndBottom(Math.min(top, 0) - Math.min(top - dy, 0));
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // A REFRESHING drag released below refreshOffset cancels to IDLE; otherwise the content
        // animates back to refreshOffset and the header's refresh animation starts.
        if (this.pullToRefreshView.canChildScroll(this.pullToRefreshView.contentView) && this.pullToRefreshView.refreshEnabled) {
            if (this.pullToRefreshView.state == PullToRefreshView.State.REFRESHING) {
                if (this.pullToRefreshView.currentTop < this.pullToRefreshView.refreshOffset) {
                    this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
                } else {
                    this.pullToRefreshView.animateToRefreshOffset(this.pullToRefreshView.refreshOffset);
                    this.pullToRefreshView.headerView.startRefreshAnimation();
                }
            }
            // A pull released at or past refreshThreshold starts REFRESHING and one short of it
            // returns to IDLE; the block above sets only IDLE or keeps REFRESHING, neither of
            // which matches here.
            if (this.pullToRefreshView.state == PullToRefreshView.State.RELEASE_TO_REFRESH || this.pullToRefreshView.state == PullToRefreshView.State.PULL_TO_REFRESH) {
                if (this.pullToRefreshView.currentTop < this.pullToRefreshView.refreshThreshold) {
                    this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
                } else {
                    this.pullToRefreshView.setState(PullToRefreshView.State.REFRESHING);
                }
            }
        }
        if (this.pullToRefreshView.canChildScrollForLoad(this.pullToRefreshView.contentView)) {
            if (this.pullToRefreshView.loadMoreEnabled) {
                // A running load released with currentTop above -loadOffset, i.e. not pulled fully
                // up, cancels to IDLE.
                if (this.pullToRefreshView.state == PullToRefreshView.State.LOADING && this.pullToRefreshView.currentTop > (-this.pullToRefreshView.loadOffset)) {
                    this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
                }
                if (this.pullToRefreshView.state == PullToRefreshView.State.PULL_TO_LOAD) {
                    // A load pull released beyond a third of loadOffset starts LOADING: with
                    // loadOffset 90, top -31 loads and -30 returns to IDLE.
                    if (this.pullToRefreshView.currentTop < (-this.pullToRefreshView.loadOffset) / 3) {
                        this.pullToRefreshView.setState(PullToRefreshView.State.LOADING);
                    } else {
                        this.pullToRefreshView.setState(PullToRefreshView.State.IDLE);
                    }
                }
            }
        }
    }
}
