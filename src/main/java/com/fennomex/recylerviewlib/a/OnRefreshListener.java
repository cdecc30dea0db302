/*
 * Single-method callback invoked when a refresh is requested.
 */
package com.fennomex.recylerviewlib.a;

public interface OnRefreshListener {
	/**
	 * 刷新
	 */
	void onRefresh();
}
