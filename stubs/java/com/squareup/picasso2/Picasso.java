// Stand-in for the Picasso image library (imported as com.squareup.picasso2):
// get().load(url).error(res).into(view) hands on to Glide (served), which the app already uses.
package com.squareup.picasso2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    private Picasso() {
    }

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    public static final class RequestCreator {
        private final String url;
        private int errorResId;

        RequestCreator(String url) {
            this.url = url;
        }

        public RequestCreator error(int resId) {
            this.errorResId = resId;
            return this;
        }

        public void into(ImageView target) {
            if (errorResId != 0) {
                Glide.with(target.getContext()).load(url).error(errorResId).into(target);
            } else {
                Glide.with(target.getContext()).load(url).into(target);
            }
        }
    }
}
