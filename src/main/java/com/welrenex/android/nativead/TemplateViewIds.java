/*
 * View IDs plus a nullable media view ID, used by template controllers.
 */
package com.welrenex.android.nativead;

public class TemplateViewIds extends ViewIds {
	public Integer mediaId;
}
