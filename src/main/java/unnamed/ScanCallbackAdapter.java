/*
 * Relays SimilarImageFinder progress into the shared ImageScanCache state and on to its listeners.
 * onStarted stores the live group list, and onGroupChanged recomputes totalSize from that list.
 * onFinished totals the final groups, records the time and clears scanning.
 */
package unnamed;

import com.image.quality.similar.ImageHashItem;
import com.image.quality.similar.SimilarImageList;
import com.image.quality.similar.SimilarImageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ScanCallbackAdapter implements SimilarImageListener {
  final ImageScanTask owner;

  ScanCallbackAdapter(ImageScanTask owner) {
    this.owner = owner;
  }

  @Override
  public void onGroupChanged(SimilarImageList group, ImageHashItem item, int position) {
    owner.scanner.totalSize = ImageScanCache.totalSizeOf(owner.scanner.results);

    synchronized (owner.scanner.listeners) {
      if (owner.scanner.listeners != null) {
        for (Iterator iterator = owner.scanner.listeners.iterator(); iterator.hasNext(); ) {
          ImageScanCache.ScanListener listener =
              (ImageScanCache.ScanListener) iterator.next();
          listener.onItemChanged(group, item, position);
        }
      }
    }
  }

  @Override
  public void onStarted(List<SimilarImageList> groups) {
    // Later onGroupChanged calls total this stored list.
    owner.scanner.results = groups;

    synchronized (owner.scanner.listeners) {
      if (owner.scanner.listeners != null) {
        for (Iterator iterator = owner.scanner.listeners.iterator(); iterator.hasNext(); ) {
          ImageScanCache.ScanListener listener = (ImageScanCache.ScanListener) iterator.next();
          listener.onResultsReady(owner.scanner.results);
        }
      }
    }
  }

  @Override
  public void onFinished(List<SimilarImageList> groups) {
    owner.scanner.totalSize = ImageScanCache.totalSizeOf(groups);

    synchronized (owner.scanner.listeners) {
      if (owner.scanner.listeners != null) {
        // Iterates over a copy, so a listener that adds or removes listeners inside
        // onResultsUpdated does not disturb this loop.
        List list = new ArrayList();
        list.addAll(owner.scanner.listeners);
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); ) {
          ImageScanCache.ScanListener listener = (ImageScanCache.ScanListener) iterator1.next();
          listener.onResultsUpdated(groups);
        }
      }
    }

    // Set only after listeners were told, so scanning stays true while they handle the results.
    owner.scanner.lastScanTime = System.currentTimeMillis();
    owner.scanner.scanning = false;
  }
}
