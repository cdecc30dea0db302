/*
 * Reports a tab position both when the tab is selected and when it is selected again.
 */
package com.fennomex.camera.lite.widget.tablayout.listener;

public interface TabActionListener {
  void onTabSelected(int position);
  void onTabReselected(int position);
}
