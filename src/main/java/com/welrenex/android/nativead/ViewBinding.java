/*
 * View IDs plus a View reference, which getView returns.
 */
package com.welrenex.android.nativead;

import android.view.View;

public class ViewBinding extends ViewIds {
	
	public View view;

	public View getView() {
		return view;
	}

}
