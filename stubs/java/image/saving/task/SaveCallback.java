// Stand-in for the image saving library's callback (image.saving.task): told when a save task has
// finished or failed.
package image.saving.task;

import android.net.Uri;

public interface SaveCallback {
    void onSaved(Uri uri, int rotation);

    void onSaveFailed(Exception e);
}
