package com.fennomex.recylerviewlib.a;

import android.view.View;

/**
 * Callback for item taps, with the tapped view and position.
 */
public interface OnItemClickListener {
	/**
	 * Item 点击事件
	 *
	 * @param view     点击的view
	 * @param position 位置
	 */
	void onItemClick(View view, int position);
}
