// Stand-in for the download library (com.apollo.downloadlibrary): timeouts (seconds) and the allowed network.
package com.apollo.downloadlibrary;

public class DownloadConfig {
    public int networkTimeout = 10;
    public int networkType = 0;
    public int connectionTimeout = 20;
    public int readTimeout = 20;
}
