/*
 * Single-method callback invoked when a load-more event happens.
 */
package com.fennomex.recylerviewlib.a;

public interface OnLoadMoreListener {
	/**
	 * 加载更多
	 */
	void onLoadMore();
}
