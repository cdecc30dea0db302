/*
 * Forwards adapter clicks to the slider's callback after mapping the padded page position to the
 * real item index.
 */
package com.fennomex.camera.lite.widget.dragbanner;

class ClickItemForwarder implements FigureAdapter.ClickItemListener {
  final UMSliderFigureGroup group;

  ClickItemForwarder(UMSliderFigureGroup group) {
    this.group = group;
  }

  @Override public void onItemClick(int position, Object item) {
    group.callback.onItemClick(group.toRealPosition(position), item);
  }
}
