/*
 * Connects ImageScanCache to ImageCleaner. onResultsReady counts a running similar scan, and
 * onResultsUpdated uncounts it and passes the groups on for background flattening. Per-item
 * changes are ignored.
 */
package unnamed;

import com.image.quality.similar.ImageHashItem;
import com.image.quality.similar.SimilarImageList;

import java.util.List;

class SimilarResultListener implements ImageScanCache.ScanListener {
  final ImageCleaner cleaner;

  SimilarResultListener(ImageCleaner cleaner) {
    this.cleaner = cleaner;
  }

  @Override
  public void onItemChanged(SimilarImageList group, ImageHashItem item, int position) {
  }

  @Override
  public void onResultsReady(List<SimilarImageList> groups) {
    cleaner.scanningCount.incrementAndGet();
  }

  @Override
  public void onResultsUpdated(List<SimilarImageList> groups) {
    cleaner.scanningCount.decrementAndGet();
    cleaner.onSimilarResults(groups);
  }
}
