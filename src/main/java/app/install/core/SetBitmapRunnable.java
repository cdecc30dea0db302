/*
 * FileLoader posts this to the main looper so the decoded bitmap is set on the view on the UI
 * thread, where view changes must happen.
 */
package app.install.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
  final DefaultImageLoader.FileLoader fileLoader;
  final ImageView view;
  final Bitmap bitmap;

  SetBitmapRunnable(DefaultImageLoader.FileLoader fileLoader, ImageView view, Bitmap bitmap) {
    this.fileLoader = fileLoader;
    this.view = view;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    view.setImageBitmap(bitmap);
  }
}
