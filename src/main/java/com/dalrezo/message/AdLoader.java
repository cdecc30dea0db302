/*
 * Contract for loading content into a caller-supplied parent view.
 */
package com.dalrezo.message;

import android.view.ViewGroup;

public interface AdLoader {
    void load(ViewGroup parent);
}
