/*
 * A Parcelable holder of a target component and an extras bundle, with NO_JUMP as a shared empty
 * instance. Equality and hashing use both fields and accept nulls. The parcel form writes the
 * component and then the bundle, and the Parcel constructor reads them back in that order when
 * JumpConfigDataCreator calls it.
 */
package org.ellalor.account.ui.data;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class JumpConfigData implements Parcelable {
    public ComponentName componentName;
    public Bundle data;
    /**
     * Both fields are null in this instance.
     */
    public static final JumpConfigData NO_JUMP = new JumpConfigData();

    public JumpConfigData() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JumpConfigData jumpConfig = (JumpConfigData) o;

        if (componentName != null ? !componentName.equals(jumpConfig.componentName) : jumpConfig.componentName != null)
            return false;
        // Two instances whose fields are both null are equal, so any new empty instance equals
        // NO_JUMP.
        return data != null ? data.equals(jumpConfig.data) : jumpConfig.data == null;

    }

    @Override
    public int hashCode() {
        int result = componentName != null ? componentName.hashCode() : 0;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.componentName, flags);
        dest.writeBundle(this.data);
    }

    protected JumpConfigData(Parcel in) {
        // The read order must match writeToParcel: component first, then the bundle.
        this.componentName = in.readParcelable(ComponentName.class.getClassLoader());
        this.data = in.readBundle();
    }

    public static final Parcelable.Creator<JumpConfigData> CREATOR = new JumpConfigDataCreator();
}
