package com.fennomex.recylerviewlib.a;

import android.view.View;

/**
 * Pull-to-refresh header contract; onPull receives movement deltas on both axes.
 */
public interface RefreshHeader {


	void onPull(float deltaX, float deltaY);

	/**
	 * 是否可以下拉刷新
	 *
	 * @return true 可以
	 */
	boolean canRefresh();

	/**
	 * 下拉刷新View
	 *
	 * @return View
	 */
	View getHeaderView();

	int getType();
}
