/*
 * Captures one storage location's total and available bytes, derives the used bytes, and formats
 * all three into display strings once, at construction, through FileSizeFormatter. All fields are
 * public. Changing the numbers later does not refresh the strings.
 */
package com.fennomex.camera.lite.model;

import android.content.Context;

import com.fennomex.camera.common.util.FileSizeFormatter;

import java.io.Serializable;

public class DiskSpaceInfo implements Serializable {
  public int type = 0;
  public long totalSize;
  public long usedSize;
  public long availSize;
  public String totalSizeStr;
  public String usedSizeStr;
  public String availSizeStr;
  public String path;

  public DiskSpaceInfo(Context context, String path, int type, long totalSize,
      long availSize) {
    this.path = path;
    this.type = type;
    this.totalSize = totalSize;
    this.availSize = availSize;
    // Used bytes are derived, so total 64000 and available 24000 give 40000. This must happen
    // before usedSizeStr is formatted below.
    this.usedSize = this.totalSize - this.availSize;

    this.totalSizeStr = FileSizeFormatter.formatFileSize(context, totalSize);
    this.availSizeStr = FileSizeFormatter.formatFileSize(context, availSize);
    this.usedSizeStr = FileSizeFormatter.formatFileSize(context, usedSize);
  }

  @Override public String toString() {
    return "DiskSpaceInfo{" +
        "type=" + type +
        ", totalSize=" + totalSize +
        ", usedSize=" + usedSize +
        ", availSize=" + availSize +
        ", totalSizeStr='" + totalSizeStr + '\'' +
        ", usedSizeStr='" + usedSizeStr + '\'' +
        ", availSizeStr='" + availSizeStr + '\'' +
        ", path='" + path + '\'' +
        '}';
  }
}
