/*
 * Callback that receives a response and an extras bundle, which may be null.
 */
package com.w.sdk.push.response;

import android.os.Bundle;

public interface ResponseListener<T> {
	public abstract void onResponse(T response, Bundle extras);
}
