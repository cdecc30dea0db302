package org.galvalor.splash.sdk.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * TradeRatingBar's saved instance state: the view's own state plus the rating.
 */
class SavedState extends View.BaseSavedState {
    private float rating;

    SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        super(in);
        rating = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(rating);
    }

    float getRating() {
        return rating;
    }

    void setRating(float rating) {
        this.rating = rating;
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
