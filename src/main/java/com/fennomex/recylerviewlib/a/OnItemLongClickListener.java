package com.fennomex.recylerviewlib.a;

import android.view.View;

/**
 * Callback for item long presses, with the view and position.
 */
public interface OnItemLongClickListener {
	/**
	 * Item 长按事件
	 *
	 * @param view     长按的view
	 * @param position 位置
	 */
	void onItemLongClick(View view, int position);
}
