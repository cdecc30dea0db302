/*
 * Callback contract for loading an image URL into a view, with a placeholder resource ID.
 */
package com.nortetro;

import android.widget.ImageView;

public interface ImageLoader {
    void load(String url, int placeHolder, ImageView imageView);
}
