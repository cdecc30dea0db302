/*
 * Describes one MediaStore media item: path, id, title, bucket, size, duration, date, media type,
 * selection state and an arbitrary extra object. Setting the date or the size also derives display
 * strings (dateStr, sizeStr) from the stored Context. getSortKey combines dateStr, the bucket name
 * and the duration into a grouping key, and clone gives the shallow copies the gallery cache hands
 * out.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.FileSizeFormatter;
import com.fennomex.camera.lite.utils.LocaleUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Picture implements Serializable, Cloneable {

  public String path;
  private long id;
  private String title;
  private String bucketName;
  private long duration;
  private Date date;
  private String dateStr;
  private long size;
  private String sizeStr;
  private double longitude = -10000.0d;
  private double latitude = -10000.0d;
  private String tag;
  private int bucketId;
  private int position;
  private Object extra = null;
  private File file;
  /**
   * Used by setSize and setDate to format text. Clones share it.
   */
  private Context context;
  private int mediaType;
  private boolean selected;

  public Picture(Context context) {
    this.duration = 0;
    this.context = context;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getPosition() {
    return position;
  }

  /**
   * A null path is stored as an empty string, so getPath does not return null after this call.
   */
  public void setPath(String path) {
    if (path != null) {
      this.path = path;
    } else {
      this.path = "";
    }
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Two Pictures are equal when their ids and paths both match. Any other object falls back to
   * identity.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    boolean isEqual = super.equals(o);

    if (o instanceof Picture) {
      Picture otherPicture = (Picture) o;
      isEqual =
          (otherPicture.getId() == getId() && TextUtils.equals(getPath(), otherPicture.getPath()));
    }

    return isEqual;
  }

  /**
   * please call it after you call setBucketName and setDate
   */
  public String getSortKey() {
    // Plain concatenation: a dateStr of "Today", a bucket of " Camera " and duration 0 give
    // "Todaycamera0". Only the bucket part is trimmed and lowercased.
    String sortKey = "";
    if (dateStr != null) {
      sortKey += dateStr;
    }

    if (bucketName != null) {
      sortKey += bucketName.trim().toLowerCase();
    }
    return sortKey + duration;
  }

  public Date getDate() {
    return date;
  }

  public String getDateStr() {
    return dateStr;
  }

  public int getBucketId() {
    return bucketId;
  }

  public long getId() {
    return id;
  }

  public String getTag() {
    return tag;
  }

  public String getPath() {
    return path;
  }

  public long getSize() {
    return size;
  }

  public Object getExtra() {
    return extra;
  }

  public String getTitle() {
    return title;
  }

  public int getMediaType() {
    return mediaType;
  }

  public boolean isSelected() {
    return selected;
  }

  @Override
  public String toString() {
    return "Picture{"
        + "id="
        + id
        + ", title='"
        + title
        + '\''
        + ", bucketName='"
        + bucketName
        + '\''
        + ", date="
        + date
        + ", dateStr='"
        + dateStr
        + '\''
        + ", size="
        + size
        + ", sizeStr='"
        + sizeStr
        + '\''
        + ", path='"
        + path
        + '\''
        + ", file="
        + file
        + '}';
  }

  /**
   * 图片的时长
   */
  public long getDuration() {
    // Defaults to 0 from the constructor.
    return duration;
  }

  public String getBucketName() {
    return bucketName;
  }

  public void setSize(long size) {
    // sizeStr is recomputed from the byte count with the stored context on every call.
    this.size = size;
    this.sizeStr = FileSizeFormatter.formatFileSize(context, size);
  }

  /**
   * A field-by-field copy, so Date, File, Context and extra are shared with the original.
   */
  @Override
  protected Picture clone() {
    Picture picture = null;
    try {
      picture = (Picture) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return picture;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setBucketName(String bucketName) {
    if (bucketName != null) {
      this.bucketName = bucketName;
    } else {
      this.bucketName = "";
    }
  }

  /**
   * Days are compared by their formatted text, so only the calendar day matters: any time on the
   * current day becomes the today string, and any time on the previous day becomes the yesterday
   * string. Every other day keeps its formatted text.
   */
  public void setDate(Date date) {
    this.date = date;

    String dateFormat = "MMM dd, yyyy";

    SimpleDateFormat sf = new SimpleDateFormat(dateFormat, LocaleUtils.getLocale());
    String todayStr = sf.format(new Date());
    String dateStr = sf.format(date);

    Calendar c = Calendar.getInstance();
    // Calendar.add carries across month and year boundaries, so the first day of a month correctly
    // yields the last day of the previous one.
    c.add(Calendar.DATE, -1);
    String yesterdayStr = sf.format(c.getTime());

    if (todayStr != null && todayStr.equals(dateStr)) {
      dateStr = context.getString(R.string.today_text);
    } else if (yesterdayStr != null && yesterdayStr.equals(dateStr)) {
      dateStr = context.getString(R.string.yesterday_text);
    }

    this.dateStr = dateStr;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setBucketId(int bucketId) {
    this.bucketId = bucketId;
  }

  public void setMediaType(int type) {
    mediaType = type;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setExtra(Object extra) {
    this.extra = extra;
  }
}
