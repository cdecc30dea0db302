package com.ixbemex.channel.cp;

/**
 * Cross-promotion setup: the image loader the promotion views draw their pictures with.
 */
public final class CpConfiguration {

    /** Loads a promotion picture into a view. */
    public interface ImageLoader {
        void loadImage(android.widget.ImageView view, String url);
    }

    private static ImageLoader imageLoader;

    private CpConfiguration() {
    }

    public static synchronized void initSdk(ImageLoader loader) {
        imageLoader = loader;
    }

    public static synchronized ImageLoader getImageLoader() {
        return imageLoader;
    }
}
