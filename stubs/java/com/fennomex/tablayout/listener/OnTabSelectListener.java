// Stands in for the segment tab bar library's tab listener (library not in the tree).
package com.fennomex.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
