/*
 * Runs a MediaStore small-image query (MediaStoreScanner) and a similar-image search
 * (ImageScanCache) together, and relays their results to registered ScanObserver objects. The
 * constructor hooks QueryListener and SimilarResultListener onto both singletons. Each listener
 * raises scanningCount when its scan starts and lowers it when its results arrive. onScanFinished
 * goes out only once that count is back to zero.
 */
package unnamed;

import android.content.Context;

import bolts.Task;

import com.image.quality.similar.SimilarImageList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageCleaner {
  private static ImageCleaner instance;
  private MediaStoreScanner mediaQuery;
  private ImageScanCache similarScanner;
  /**
   * Default size limit in bytes, 5 * 1024 = 5120. MediaStoreScanner keeps only image files at or
   * below it.
   */
  private long thresholdSize = 5 * 1024L;
  private ImageScanCache.ScanListener scanListener = new SimilarResultListener(this);
  private MediaStoreScanner.QueryObserver queryListener = new QueryListener(this);
  List<ScanObserver> observers = new ArrayList<>();
  /**
   * Number of scans that have reported a start but not yet their results. startScan refuses to run
   * while it is above zero.
   */
  AtomicInteger scanningCount = new AtomicInteger();

  private ImageCleaner() {
    mediaQuery = MediaStoreScanner.getInstance();
    mediaQuery.setObserver(queryListener);

    similarScanner = ImageScanCache.getInstance();
    similarScanner.addListener(scanListener);
  }

  /**
   * Called after each scan reports its results. While the other scan is still counted, it returns
   * without notifying observers.
   */
  final void notifyFinished() {
    if (scanningCount.get() > 0) {
      return;
    }

    long timestamp = System.currentTimeMillis();
    for (ScanObserver observer : observers) {
      observer.onScanFinished();
    }
  }

  private void notifyStarted() {
    long timestamp = System.currentTimeMillis();
    for (ScanObserver observer : observers) {
      observer.onScanStarted();
    }
  }

  /**
   * Releases both scanners and clears the singleton, so the next getInstance builds a new cleaner
   * that registers its listeners again.
   */
  public void release() {
    if (mediaQuery != null) {
      mediaQuery.release();
      mediaQuery = null;
    }

    if (similarScanner != null) {
      similarScanner.release();
      similarScanner = null;
    }

    if (observers != null) {
      observers.clear();
      observers = null;
    }

    scanningCount = null;
    instance = null;
  }

  public static ImageCleaner getInstance() {
    if (instance == null) {
      synchronized (ImageCleaner.class) {
        if (instance == null) {
          instance = new ImageCleaner();
        }
      }
    }
    return instance;
  }

  public void setThreshold(long threshold) {
    thresholdSize = threshold;
  }

  public void startScan(Context context) {
    if (scanningCount.get() > 0) {
      return;
    }

    notifyStarted();
    // The query reads sizeThreshold when its background step runs, not when scan() is called.
    mediaQuery.scan(context);
    mediaQuery.setSizeThreshold(thresholdSize);
    similarScanner.startScan(context);
  }

  public interface ScanObserver {
    void onMediaScanned(DuplicateGroupItem group);

    void onScanStarted();

    void onSimilarScanned(SimilarGroupItem group);

    void onScanFinished();
  }

  public void removeObserver(ScanObserver observer) {
    if (observer == null) {
      return;
    }
    synchronized (observers) {
      if (observers.contains(observer)) {
        observers.remove(observer);
      }
    }
  }

  public void addObserver(ScanObserver observer) {
    if (observer == null) {
      return;
    }
    // Synchronized on the list; the contains check keeps each observer registered at most once.
    synchronized (observers) {
      if (!observers.contains(observer)) {
        observers.add(observer);
      }
    }
  }

  void onSimilarResults(List<SimilarImageList> groups) {
    if (groups == null) {
      return;
    }
    // Flattening the groups runs on a Bolts background thread, so observers receive
    // onSimilarScanned from that thread.
    Task.callInBackground(new ScanResultTask(this, groups));
  }

  void onMediaResults(DuplicateGroupItem group) {
    if (group == null) {
      return;
    }

    for (ScanObserver observer : observers) {
      observer.onMediaScanned(group);
    }
  }
}
