/*
 * Process-wide holder for one list of pictures, used to test whether a path is in it.
 */
package com.fennomex.camera.lite.album.cache;

import android.text.TextUtils;

import java.util.List;

public class PictureSelection {
  private List<Picture> pictures;
  private static PictureSelection instance;

  private PictureSelection() {}

  public static PictureSelection getInstance() {
    if (instance == null) {
      synchronized (PictureSelection.class) {
        if (instance == null) {
          instance = new PictureSelection();
        }
      }
    }
    return instance;
  }

  /**
   * The list is stored as given, so clear also empties the caller's list.
   */
  public void setPictures(List<Picture> pictures) {
    this.pictures = pictures;
  }

  public void clear() {
    if (pictures != null) {
      pictures.clear();
      pictures = null;
    }
  }

  /**
   * Linear scan by path; a null list or a missing path gives false.
   */
  public boolean containsPath(String path) {
    if (pictures == null) {
      return false;
    }
    for (Picture picture : pictures) {
      if (TextUtils.equals(picture.path, path)) {
        return true;
      }
    }
    return false;
  }
}
