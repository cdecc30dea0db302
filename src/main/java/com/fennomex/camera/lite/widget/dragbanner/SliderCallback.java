package com.fennomex.camera.lite.widget.dragbanner;

import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 轮播图组件图片显示、点击事件处理
 *
 */
public interface SliderCallback {
  /**
   * 显示图片的回调方法
   *
   * @param item 条目数据
   * @param container 父容器
   */
  View createView(Object item, ViewGroup container);

  /**
   * 点击图片的回调方法
   *
   * @param position 图片在数组中的索引值
   * @param item 对应的条目数据
   */
  void onItemClick(int position, Object item);

  /**
   * 当前页变化的回调方法
   *
   * @param position 图片在数组中的索引值
   * @param item 对应的条目数据
   */
  void onItemSelected(int position, Object item);
}
