/*
 * Finds groups of visually similar camera photos on external storage. Image paths from the media
 * store are filtered and queued, and three background hash tasks drain that queue. Each decodes
 * its image down to about 64 by 64 pixels and pushes a 64-bin color histogram onto a second queue.
 * A single query task drains the second queue, compares each new histogram with every earlier one,
 * and reports groups to the listener as they form. End-marker items on both queues signal
 * shutdown, and a static soft-reference bitmap pool shared by the hash tasks is cleared once the
 * query task finishes.
 */
package com.image.quality.similar;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.image.quality.ImageItem;
import com.image.quality.util.CorrelationCalculator;
import com.image.quality.util.FileUtils;
import com.image.quality.util.ItemCheckQueue;
import com.image.quality.util.StringUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SimilarImageFinder
{
  private static String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
  // Only images below these folders are scanned
  private static final String[] cameraDirs = { dcimPath + "/Camera", dcimPath + "/100MEDIA", dcimPath + "/100ANDRO"};
  /**
   * Pool of decoded bitmaps reused on devices below API 19; every access synchronizes on the list
   * itself, since the three hash tasks share it.
   */
  private static List<SoftReference<ReusableBitmap>> bitmapPool = new ArrayList();
  
  /**
   * Accepts a path only if it is non-empty, not a GIF, under a camera folder, and names an
   * existing file larger than 100 bytes; any exception while checking the file rejects it.
   */
  private static boolean isUsableImage(String path)
  {
    if (StringUtils.isEmpty(path)) {
      return false;
    }
    if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(path))) {
      return false;
    }
    if (!isInCameraDir(path)) {
      return false;
    }
    try
    {
      boolean usable;
      File file = new File(path);
      if ((file.exists()) && (file.length() > 100L)) {
        usable = true;
      } else {
        usable = false;
      }
      return usable;
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * Returns right away; hashing and grouping run on background threads, and results arrive only
   * through the listener. A threshold of zero or below keeps the query task's default.
   */
  public static void findSimilarImages(Context context, SimilarImageListener listener, double threshold)
  {
    List images = queryImages(context);
    ItemCheckQueue imageQueue = new ItemCheckQueue();
    ItemCheckQueue hashQueue = new ItemCheckQueue();
    Iterator iterator = images.iterator();
    while (iterator.hasNext()) {
      imageQueue.enqueue((ImageItem)iterator.next());
    }
    // Queued after the last image; a hash task that dequeues it stops.
    imageQueue.enqueue(new ImageEndItem());
    ArrayList hashTasks = new ArrayList();
    // Passes 0 to 2 each create a hash task; the fourth pass wires up completion, starts the
    // consumer and returns.
    for (int i = 0;; i++)
    {
      if (i >= 3)
      {
        // After all three completion sources resolve, the end marker goes onto the hash queue.
        Task.whenAllResult(hashTasks).continueWith(new HashCompletionHandler(hashQueue));
        Task.callInBackground(new QueryTask(hashQueue, listener, threshold));
        return;
      }
      hashTasks.add(startHashTask(new HashTask(imageQueue, hashQueue)));
    }
  }
  
  /**
   * Null or differently sized histograms never match; the correlation must reach threshold.
   */
  private static boolean isSameHistogram(int[] first, int[] second, double threshold)
  {
    boolean same = false;
    if ((first != null) && (second != null))
    {
      if (first.length != second.length) {
        return false;
      }
      double correlation = new CorrelationCalculator(first, second).getCorrelation();
      if (correlation >= threshold) {
        same = true;
      }
      return same;
    }
    return false;
  }
  
  /**
   * The source is attached before the task starts so the task can resolve it when its loop ends;
   * the returned task completes only after the worker has stopped dequeuing.
   */
  private static Task<Void> startHashTask(HashTask hashTask)
  {
    TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
    hashTask.setCompletion(completion);
    Task.callInBackground(hashTask);
    return completion.getTask();
  }
  
  /**
   * Newest images come first by date added. Any exception during the query or iteration ends the
   * scan quietly and returns the images gathered so far, possibly none.
   */
  public static List<ImageItem> queryImages(Context context)
  {
    ArrayList<ImageItem> images = new ArrayList<>();
    String[] projection = { "_id", "_data" };
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().build(), projection, null, null, String.format("%s DESC", new Object[] { "date_added" }));
      while ((cursor != null) && (cursor.moveToNext()))
      {
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        long id = Long.parseLong(cursor.getString(idColumn));
        String path = cursor.getString(dataColumn);
        if (isUsableImage(path))
        {
          ImageItem item = new ImageItem();
          item.id = id;
          item.path = path;
          images.add(item);
        }
      }
    }
    catch (Exception e) {}
    finally
    {
      // Guarded because the cursor is still null if the query returned null or threw.
      try
      {
        cursor.close();
      }
      catch (Exception e) {}
    }
    return images;
  }
  
  /**
   * Matching is by substring, so any path containing one of the camera folder paths passes,
   * including deeper subfolders.
   */
  private static boolean isInCameraDir(String path)
  {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    String[] dirs = cameraDirs;
    int count = dirs.length;
    for (int i = 0; i < count; i++) {
      if (path.contains(dirs[i])) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns an idle pooled wrapper of exactly this size, or null. It marks the result in use
   * under the pool lock.
   */
  static ReusableBitmap findReusableBitmap(int width, int height)
  {
    synchronized (bitmapPool)
    {
      int i = 0;
      while (i < bitmapPool.size())
      {
        // Entries whose wrapper the garbage collector reclaimed are skipped but left in the list.
        SoftReference ref = (SoftReference)bitmapPool.get(i);
        ReusableBitmap candidate = (ReusableBitmap)ref.get();
        if ((ref.get() != null) && (!candidate.inUse)) {
          if ((candidate.width == width) && (candidate.height == height)) {
            candidate.inUse = true;
            return candidate;
          }
        }
        i++;
      }
      return null;
    }
  }
  
  /**
   * Held softly so the garbage collector may reclaim the wrapper when memory runs low; the caller
   * still holds it strongly while it is marked in use.
   */
  static void recycleBitmap(ReusableBitmap reusable)
  {
    synchronized (bitmapPool)
    {
      bitmapPool.add(new SoftReference(reusable));
      return;
    }
  }
  
  /**
   * Called when the query task finishes, dropping every pooled wrapper.
   */
  public static void clearBitmapPool()
  {
    synchronized (bitmapPool)
    {
      bitmapPool.clear();
    }
  }
  
  /**
   * Returns null for images under 64 pixels on either side and throws when the full decode fails.
   * On API 19 and later the pixels go into the caller's targetBitmap; below that, into a pooled
   * bitmap of the image's original size, created and pooled on first use.
   */
  public static ImageHashItem decodeImageHash(String path, int[] pixels, Bitmap targetBitmap)
    throws Exception
  {
    ImageHashItem item = new ImageHashItem();
    BitmapFactory.Options options = new BitmapFactory.Options();
    // First pass reads only the dimensions, without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    ReusableBitmap reusable = null;
    if ((options.outWidth < 64) || (options.outHeight < 64)) {
      return null;
    }
    item.width = options.outWidth;
    item.height = options.outHeight;
    item.path = path;
    // Before API 19 a decoded bitmap can only be reused for the same dimensions
    if (Build.VERSION.SDK_INT < 19)
    {
      reusable = findReusableBitmap(item.width, item.height);
      if (reusable == null)
      {
        reusable = new ReusableBitmap();
        reusable.width = options.outWidth;
        reusable.height = options.outHeight;
      }
      reusable.inUse = true;
    }
    options.inSampleSize = calculateSampleSize(options, 64, 64);
    options.inJustDecodeBounds = false;
    // A bitmap must be mutable to be accepted as inBitmap, and later decodes may reuse this one.
    options.inMutable = true;
    if (Build.VERSION.SDK_INT < 19)
    {
      if (reusable.bitmap != null) {
        options.inBitmap = reusable.bitmap;
      }
    }
    else if (targetBitmap != null) {
      options.inBitmap = targetBitmap;
    }
    Bitmap decoded = BitmapFactory.decodeFile(path, options);
    if (decoded == null) {
      throw new Exception("parse failed.");
    }
    // A newly decoded bitmap becomes the wrapper's bitmap and joins the pool so later images of
    // the same size can decode into it.
    if ((Build.VERSION.SDK_INT < 19) && (reusable.bitmap == null))
    {
      reusable.bitmap = decoded;
      recycleBitmap(reusable);
    }
    ImageHashItem hashed = computeHistogram(decoded, item, pixels);
    // Released only after the histogram has been read, so no other task decodes over the bitmap
    // meanwhile.
    if (Build.VERSION.SDK_INT < 19) {
      reusable.inUse = false;
    }
    return hashed;
  }
  
  /**
   * Scales the bitmap to 64 by 64 and counts each pixel into one of 64 color bins; returns null
   * when the bitmap is under 32 pixels on a side. pixels must hold at least scaled width times
   * height values, 4096 for a 64 by 64 result.
   */
  public static ImageHashItem computeHistogram(Bitmap bitmap, ImageHashItem item, int[] pixels)
  {
    int[] histogram = new int[64];
    for (int i = 0; i < 64; i++) {
      histogram[i] = 0;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    if ((width < 32) || (height < 32)) {
      return null;
    }
    float targetSize = 64.0F;
    Matrix matrix = new Matrix();
    matrix.postScale(targetSize / width, targetSize / height);
    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    int scaledWidth = scaled.getWidth();
    int scaledHeight = scaled.getHeight();
    scaled.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
    for (int x = 0; x < scaledWidth; x++) {
      for (int y = 0; y < scaledHeight; y++)
      {
        // Example: pixel 0xFF80C040 has red 128, green 192 and blue 64, giving bin 2*16 + 3*4 + 1
        // = 45; alpha is ignored.
        int pixel = pixelAt(pixels, scaledWidth, x, y);
        // 64 bins: each of R, G and B quantized to 4 levels
        histogram[((pixel & 0xFF0000) >> 16) / 64 * 16 + ((pixel & 0xFF00) >> 8) / 64 * 4 + (pixel & 0xFF) / 64]++;
      }
    }
    item.histogram = histogram;
    return item;
  }
  
  /**
   * Reads index x times width plus y; for a square buffer the two loops still visit every index
   * exactly once, so the counts do not depend on which coordinate is the row. An index outside the
   * array yields 0, which falls into bin 0.
   */
  private static int pixelAt(int[] pixels, int width, int x, int y)
  {
    try
    {
      return pixels[(x * width + y)];
    }
    catch (Exception e) {}
    return 0;
  }
  
  /**
   * Returns 1 when the image already fits, otherwise the smaller of the two rounded ratios.
   * Example: 4000 by 3000 against 64 by 64 gives width ratio round(62.5) = 63 and height ratio
   * round(46.875) = 47, so 47.
   */
  private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
  {
    int height = options.outHeight;
    int width = options.outWidth;
    int sampleSize;
    if ((height <= reqHeight) && (width <= reqWidth))
    {
      sampleSize = 1;
    }
    else
    {
      int heightRatio = Math.round((float)height / reqHeight);
      sampleSize = Math.round((float)width / reqWidth);
      if (heightRatio <= sampleSize) {
        sampleSize = heightRatio;
      }
    }
    return sampleSize;
  }
  
  private static class ImageEndItem
    extends ImageItem
  {}
  
  /**
   * Single consumer of the hash queue that builds the groups; the groups list it fills is the same
   * object handed to the listener at start.
   */
  private static class QueryTask
    implements Callable<Void>
  {
    private SimilarImageListener listener;
    private List<SimilarImageList> groups;
    private ItemCheckQueue<ImageHashItem> queue;
    private boolean running = true;
    private Map<String, ImageHashItem> itemsByPath;
    /**
     * Correlation needed for a match, replaced only by a positive threshold argument.
     */
    private double threshold = 0.99D;
    
    QueryTask(ItemCheckQueue<ImageHashItem> queue, SimilarImageListener listener, double threshold)
    {
      this.queue = queue;
      this.running = true;
      this.listener = listener;
      this.groups = new ArrayList();
      this.itemsByPath = new HashMap();
      if (threshold > 0.0D) {
        this.threshold = threshold;
      }
    }
    
    /**
     * Absolute difference of the two modification times.
     */
    private long timeDifference(ImageHashItem first, ImageHashItem second)
    {
      long difference = second.time - first.time;
      if (difference < 0L) {
        return 0L - difference;
      }
      return difference;
    }
    
    /**
     * A match needs the same width and height, modification times less than 259200 apart and
     * correlation at or above threshold. HashMap iteration order is unspecified, and the last
     * match found wins. The item then joins the group holding that match, or forms a new
     * two-member group with it; the result is null when nothing matched.
     */
    private SimilarImageList addToGroup(ImageHashItem item)
    {
      if (this.groups == null) {
        this.groups = new ArrayList();
      }
      Iterator seenIterator = this.itemsByPath.values().iterator();
      String matchPath = null;
      SimilarImageList group = null;
      while (seenIterator.hasNext())
      {
        ImageHashItem seen = (ImageHashItem)seenIterator.next();
        if (item.width == seen.width) {
          if ((item.height == seen.height) && (timeDifference(seen, item) < 259200L) && (SimilarImageFinder.isSameHistogram(item.histogram, seen.histogram, this.threshold))) {
            matchPath = seen.path;
          }
        }
      }
      if (!StringUtils.isEmpty(matchPath))
      {
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext())
        {
          SimilarImageList candidate = (SimilarImageList)groupIterator.next();
          Iterator memberIterator = candidate.list.iterator();
          while (memberIterator.hasNext()) {
            if (matchPath.equals(((ImageHashItem)memberIterator.next()).path))
            {
              group = candidate;
              // File size is read only once the item joins a group.
              item.size = FileUtils.getFileSize(item.path);
              candidate.list.add(item);
              // Reports the existing group together with the new item and the group's position.
              if ((this.listener != null) && (this.groups.size() > 0)) {
                this.listener.onGroupChanged(candidate, item, this.groups.indexOf(candidate));
              }
              // the list was just modified, so stop iterating it
              break;
            }
          }
        }
        // No group holds the match yet, so a new one starts with the matched item followed by the
        // new one.
        if (group == null)
        {
          group = new SimilarImageList();
          group.list = new ArrayList();
          ((ImageHashItem)this.itemsByPath.get(matchPath)).size = FileUtils.getFileSize(matchPath);
          group.list.add(this.itemsByPath.get(matchPath));
          group.list.add(item);
          item.size = FileUtils.getFileSize(item.path);
          item.time = FileUtils.getFileLastModified(item.path);
          group.time = FileUtils.getFileLastModified(matchPath);
          this.groups.add(group);
          // A new group is reported with a null item and position -1.
          if ((this.listener != null) && (this.groups.size() > 0)) {
            this.listener.onGroupChanged(group, null, -1);
          }
        }
      }
      else
      {
        group = null;
      }
      // Recorded after matching so the item is never compared with itself; a later item with the
      // same path replaces it.
      this.itemsByPath.put(item.path, item);
      return group;
    }
    
    /**
     * Listener callbacks all run on this background thread. A null from dequeue just repeats the
     * loop, and only the end marker stops it.
     */
    @Override
    public Void call()
      throws Exception
    {
      if (this.listener != null) {
        this.listener.onStarted(this.groups);
      }
      while (this.running)
      {
        ImageHashItem item = (ImageHashItem)this.queue.dequeue();
        if (item == null) {
          continue;
        }
        if (!(item instanceof SimilarImageFinder.SimilarEndItem))
        {
          // A failure while grouping one item skips only that item.
          try
          {
            addToGroup(item);
          }
          catch (Exception e) {}
          continue;
        }
        this.running = false;
        break;
      }
      if (this.listener != null) {
        this.listener.onFinished(this.groups);
      }
      // Safe point to drop the pool: the end marker arrives only after every hash task has
      // finished.
      SimilarImageFinder.clearBitmapPool();
      return null;
    }
  }
  
  /**
   * Pooled bitmap keyed by the original image width and height; inUse keeps two tasks from
   * decoding into it at once.
   */
  static class ReusableBitmap
  {
    Bitmap bitmap;
    int height;
    boolean inUse = false;
    int width;
  }
  
  /**
   * Marker queued after all hash tasks finish; it ends the query task.
   */
  static class SimilarEndItem
    extends ImageHashItem
  {}
  
  /**
   * Worker that turns queued image paths into histograms; three run at once, sharing both queues.
   */
  private static class HashTask
    implements Callable<Void>
  {
    private Bitmap bitmap;
    private TaskCompletionSource completion;
    private ItemCheckQueue<ImageHashItem> hashQueue;
    private ItemCheckQueue<ImageItem> imageQueue;
    private boolean running = true;
    
    HashTask(ItemCheckQueue<ImageItem> imageQueue, ItemCheckQueue<ImageHashItem> hashQueue)
    {
      this.imageQueue = imageQueue;
      this.hashQueue = hashQueue;
      this.running = true;
    }
    
    public void setCompletion(TaskCompletionSource completion)
    {
      this.completion = completion;
    }
    
    @Override
    public Void call()
      throws Exception
    {
      // Each task allocates its own 64 by 64 pixel buffer and 256 by 256 decode target, so tasks
      // never write into each other's arrays.
      int[] pixels = new int[4096];
      this.bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      while (true)
      {
        ImageHashItem hashItem = null;
        if (!this.running) {
          break;
        }
        ImageItem imageItem = (ImageItem)this.imageQueue.dequeue();
        // A null from dequeue also stops the task; the end marker is queued once, so it stops at
        // most one of the three.
        if (imageItem == null)
        {
          this.running = false;
          continue;
        }
        if ((imageItem instanceof SimilarImageFinder.ImageEndItem))
        {
          this.running = false;
          break;
        }
        if (StringUtils.isEmpty(imageItem.path)) {
          continue;
        }
        try
        {
          hashItem = SimilarImageFinder.decodeImageHash(imageItem.path, pixels, this.bitmap);
        }
        catch (Exception e) {}
        try
        {
          // When decoding failed hashItem is null, so this assignment throws and is swallowed; the
          // null check below then skips the image.
          hashItem.time = FileUtils.getFileLastModified(imageItem.path);
        }
        catch (Exception e) {}
        if (hashItem == null) {
          continue;
        }
        this.hashQueue.enqueue(hashItem);
      }
      // Resolving the completion tells whenAllResult that this task is done.
      if (this.completion != null) {
        this.completion.setResult(null);
      }
      return null;
    }
  }
}
