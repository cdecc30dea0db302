/*
 * Outcome callback: code 0 means success, negative codes mean failure; the message carries the URL
 * or null.
 */
package com.tools.unionad;

public interface ResultCallback extends DataObject {
	void onResult(int resultCode, String message);
}
