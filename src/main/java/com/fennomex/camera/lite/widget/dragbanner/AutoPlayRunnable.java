/*
 * Advances the owning slider one page per tick and reposts itself on the slider's handler, so auto
 * play repeats until the handler's pending callbacks are removed.
 */
package com.fennomex.camera.lite.widget.dragbanner;

class AutoPlayRunnable implements Runnable {
  final UMSliderFigureGroup group;

  AutoPlayRunnable(UMSliderFigureGroup group) {
    this.group = group;
  }

  @Override public void run() {
    int currPosition = group.pager.getCurrentItem();
    if (group.carouselEnabled) {
      if (group.itemCount > 1) {
        // Loop pages itemCount+2 and +3 repeat items 0 and 1, so with 3 items page 5 jumps
        // silently to 2 before animating to 3.
        if (currPosition == group.itemCount + 2) {
          group.pager.setCurrentItem(2, false);
        } else if (currPosition == group.itemCount + 3) {
          group.pager.setCurrentItem(3, false);
        }
      }
      currPosition = group.pager.getCurrentItem();
      group.pager.setCurrentItem(currPosition + 1, true);
    } else {
      if (group.itemCount > 1) {
        if (currPosition >= group.adapter.getCount() - 1) {
          group.pager.setCurrentItem(0);
        } else {
          group.pager.setCurrentItem(currPosition + 1);
        }
      }
    }

    group.handler.postDelayed(group.autoPlayRunnable, group.autoPlayInterval);
  }
}
