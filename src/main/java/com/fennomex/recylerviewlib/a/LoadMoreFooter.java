package com.fennomex.recylerviewlib.a;

import android.view.View;

/**
 * Footer contract: load-state callbacks plus the view to display.
 */
public interface LoadMoreFooter {
	/**
	 * 加载更多
	 */
	void showLoading();

	/**
	 * 加载完成
	 */
	void onComplete();

	/**
	 * 没有更多
	 */
	void showNoMore();

	/**
	 * 重置
	 */
	void reset();

	/**
	 * LoadMore View
	 *
	 * @return View
	 */
	View getFootView();
}
