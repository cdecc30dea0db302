/*
 * Background job that flattens similar-image groups into one list of ImageInfo with a summed size.
 * It gives each ImageCleaner observer a SimilarGroupItem, then asks the cleaner to finish the
 * round.
 */
package unnamed;

import com.image.quality.similar.ImageHashItem;
import com.image.quality.similar.SimilarImageList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class ScanResultTask implements Callable {
  final List groups;
  final ImageCleaner holder;

  ScanResultTask(ImageCleaner holder, List groups) {
    this.holder = holder;
    this.groups = groups;
  }

  public Void computeGroups() {
    List<ImageInfo> items = new ArrayList<>();
    long totalSize = 0L;
    try {
      long startTime = System.currentTimeMillis();
      DescendingScoreComparator comparator = new DescendingScoreComparator();

      for (SimilarImageList list : (List<SimilarImageList>) groups) {
        if (list.list == null) {
          continue;
        }
        // Sorts each group's list in place, so the caller's SimilarImageList objects keep this
        // order afterwards.
        Collections.sort(list.list, comparator);
        for (ImageHashItem hashItem : list.list) {
          File file = new File(hashItem.path);
          ImageInfo info = new ImageInfo();
          info.modifiedTime = hashItem.modifiedTime;
          info.path = hashItem.path;
          info.size = hashItem.size;
          info.name = file.getName();
          // Here directory is the parent folder path, not a MediaStore bucket name.
          info.directory = file.getParent();
          items.add(info);
          totalSize += hashItem.size;
        }
      }
    } catch (Exception e) {
    }

    // If an exception stopped the loop, observers still get the part built so far. Each observer
    // gets its own SimilarGroupItem over the same list.
    for (Iterator iterator = holder.observers.iterator(); iterator.hasNext(); ) {
      ImageCleaner.ScanObserver observer = (ImageCleaner.ScanObserver) iterator.next();
      observer.onSimilarScanned(new SimilarGroupItem(items, totalSize));
    }

    holder.notifyFinished();
    return null;
  }

  @Override
  public Object call() {
    return computeGroups();
  }
}
