package com.dalrezo.message;

import android.widget.ImageView;

/**
 * Draws a message's icon; the host app sets one on MessageCenter.
 */
public interface MessageImageLoader {
    void inflateIcon(ImageView iconView, String url);
}
