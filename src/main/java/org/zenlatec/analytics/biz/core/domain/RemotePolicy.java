package org.zenlatec.analytics.biz.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.enrich.IntervalPolicy;

/**
 * When the status bundle (device and module state) is due to be sent again: asks the interval
 * policy it carries.
 */
public class RemotePolicy implements Parcelable {
    private final IntervalPolicy policy;

    protected RemotePolicy(IntervalPolicy policy) {
        this.policy = policy;
    }

    public boolean isDue(long timeSinceLast, int launchCount, int state) {
        return policy != null && policy.isDue(timeSinceLast, launchCount, state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The policy is an object of this process; a parcel carries none. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RemotePolicy> CREATOR = new Creator<RemotePolicy>() {
        @Override
        public RemotePolicy createFromParcel(Parcel in) {
            return new RemotePolicy(null);
        }

        @Override
        public RemotePolicy[] newArray(int size) {
            return new RemotePolicy[size];
        }
    };
}
