// Stand-in for the download library (com.apollo.downloadlibrary): the state of one download task.
package com.apollo.downloadlibrary;

public class DownloadInfo {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public long mId;
    public int mStatus;
    public int mReason;
    public long mCurrentByte;
    public long mTotalByte;
    /** Full path of the downloaded file. */
    public String mFileName;
    public String mFailedMsg;
    public String mUri;
    public String mname;
    public String mPath;
    public long current;
}
