/*
 * Holder for a group of pictures: cover path, count, the picture list, folder name, display title
 * and subtitle, an expanded flag and a date in milliseconds. count and pictures are set
 * separately, so nothing keeps count equal to the list size. The list is stored as given and not
 * copied.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.List;

public class PictureFolder {

  private String coverPath;
  private int count;
  private List<Picture> pictures;

  private String folderName;
  private CharSequence title;
  private CharSequence subtitle;

  /**
   * Groups start collapsed.
   */
  private boolean expanded = false;
  private long dateMillis;

  public void setTitle(CharSequence title) {
    this.title = title;
  }

  public void setSubtitle(CharSequence subtitle) {
    this.subtitle = subtitle;
  }

  public String getFolderName() {
    return folderName;
  }

  public CharSequence getTitle() {
    return title;
  }

  public CharSequence getSubtitle() {
    return subtitle;
  }

  public int getCount() {
    return count;
  }

  public List<Picture> getPictures() {
    return pictures;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setPictures(List<Picture> pictures) {
    this.pictures = pictures;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public void setDateMillis(long dateMillis) {
    this.dateMillis = dateMillis;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public long getDateMillis() {
    return dateMillis;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
