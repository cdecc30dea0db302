package org.zenlatec.analytics.biz.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text log line of a module (trackLog), queued with the events and sent in the module's upload.
 */
public class LogData implements Parcelable {
    private final String text;
    private final String moduleName;

    public LogData(String text, String moduleName) {
        this.text = text;
        this.moduleName = moduleName;
    }

    public String getText() {
        return text;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(moduleName);
    }

    public static final Creator<LogData> CREATOR = new Creator<LogData>() {
        @Override
        public LogData createFromParcel(Parcel in) {
            return new LogData(in.readString(), in.readString());
        }

        @Override
        public LogData[] newArray(int size) {
            return new LogData[size];
        }
    };
}
