/*
 * Process-wide selection of picture paths, kept in order without duplicates, with a count limit
 * and listeners that receive the new count after each add or remove. reset drops the lists and the
 * singleton, so the next getInstance builds a fresh selector, while older references keep a
 * detached object.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiplePictureSelector {
  private List<String> selectedPaths = new ArrayList<>();
  private List<IMultiplePictureDataListener> listeners = new ArrayList<>();
  private int maxCount;
  private static MultiplePictureSelector instance;

  private MultiplePictureSelector() {}

  public static MultiplePictureSelector getInstance() {
    if (instance == null) {
      synchronized (MultiplePictureSelector.class) {
        if (instance == null) {
          instance = new MultiplePictureSelector();
        }
      }
    }
    return instance;
  }

  private void notifyListeners() {
    if (listeners != null) {
      for (IMultiplePictureDataListener listener : listeners) {
        listener.onSelectionCountChanged(this.selectedPaths.size());
      }
    }
  }

  /**
   * Returns a copy, so callers cannot change the selection through it.
   */
  public List<String> getSelectedPaths() {
    if (this.selectedPaths != null) {
      return new ArrayList<>(this.selectedPaths);
    }
    return Collections.emptyList();
  }

  public void reset() {
    if (selectedPaths != null) {
      selectedPaths.clear();
      selectedPaths = null;
    }
    if (listeners != null) {
      listeners.clear();
      listeners = null;
    }
    instance = null;
  }

  /**
   * Uses a strict comparison: with maxCount 9 and 9 paths selected it returns false. maxCount is 0
   * until setMaxCount is called, so nothing can be added before that.
   */
  public boolean canSelectMore() {
    return selectedPaths.size() < maxCount;
  }

  /**
   * Drops paths whose files no longer exist and returns true if any were removed. Listeners are
   * not notified of this.
   */
  public boolean removeMissingFiles() {
    boolean result = false;
    Iterator<String> iterator = selectedPaths.iterator();
    while (iterator.hasNext()) {
      File file = new File(iterator.next());
      if (!file.exists()) {
        result = true;
        iterator.remove();
      }
    }
    return result;
  }

  public void removePath(String selectedPath) {
    if (selectedPaths == null) {
      return;
    }
    selectedPaths.remove(selectedPath);
    notifyListeners();
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  public void addPaths(List<String> paths) {
    // Nothing is added only when every path is already present. Otherwise the paths not yet
    // selected are appended without checking maxCount.
    if (!selectedPaths.containsAll(paths)) {
        for (String path : paths) {
          if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
          }
        }
        notifyListeners();
    }
  }

  /**
   * A duplicate path is ignored and sends no notification. maxCount is not checked here.
   */
  public void addPath(String path) {
    if (!selectedPaths.contains(path)) {
      selectedPaths.add(path);
      notifyListeners();
    }
  }

  public void addListener(IMultiplePictureDataListener listener) {
    if (listeners != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public interface IMultiplePictureDataListener {
    void onSelectionCountChanged(int count);
  }

  /**
   * The toast is built on the UI thread executor, with maxCount filled into the hint string.
   */
  public void showLimitHint(Context context) {

    Task.call(
        () -> {
          ToastUtils.showToastAsync(
              context,
              context
                  .getResources()
                  .getString(R.string.gallery_selected_picture_size_limit_hint, maxCount));
          return null;
        },
        Task.UI_THREAD_EXECUTOR);
  }
}
