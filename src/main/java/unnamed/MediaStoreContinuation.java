/*
 * Middle step of MediaStoreScanner.scan, run on the background executor. It ignores the previous
 * task and queries all external images, with no bucket filter, against the scanner's sizeThreshold
 * as it stands at that moment.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

import bolts.Task;

class MediaStoreContinuation implements bolts.Continuation<Void, DuplicateGroupItem> {
  final MediaStoreScanner scanner;
  final Context context;

  MediaStoreContinuation(MediaStoreScanner scanner, Context context) {
    this.scanner = scanner;
    this.context = context;
  }

  public DuplicateGroupItem queryMedia(Task<Void> task) {
    DuplicateGroupItem group =
        MediaStoreScanner.queryImages(context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanner.sizeThreshold, null);
    return group;
  }

  @Override
  public DuplicateGroupItem then(Task task) {
    return queryMedia(task);
  }
}
