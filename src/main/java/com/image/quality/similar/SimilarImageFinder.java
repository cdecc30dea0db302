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
   * Soft references let the collector reclaim pooled bitmaps under memory pressure; every access
   * locks on the list itself.
   */
  private static List<SoftReference<ReusableBitmap>> bitmapPool = new ArrayList();
  
  /**
   * Rejects empty paths, GIFs, files outside the camera folders, missing files and files of 100
   * bytes or less; any file error counts as unusable.
   */
  private static boolean isUsableImage(String paramString)
  {
    if (StringUtils.isEmpty(paramString)) {
      return false;
    }
    if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(paramString))) {
      return false;
    }
    if (!isInCameraDir(paramString)) {
      return false;
    }
    try
    {
      boolean bool;
      File localFile = new File(paramString);
      if ((localFile.exists()) && (localFile.length() > 100L)) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    catch (Exception localException) {}
    return false;
  }
  
  /**
   * Images go into one queue, three hash workers turn them into histograms on a second queue, and
   * one grouping task consumes that. Returns at once; results reach the listener from background
   * threads.
   */
  public static void findSimilarImages(Context paramContext, SimilarImageListener paramSimilarImageListener, double paramDouble)
  {
    List localList = queryImages(paramContext);
    ItemCheckQueue localItemCheckQueue1 = new ItemCheckQueue();
    ItemCheckQueue localItemCheckQueue2 = new ItemCheckQueue();
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext()) {
      localItemCheckQueue1.enqueue((ImageItem)localIterator.next());
    }
    // Only one end marker is queued, so only one worker sees it; the others stop when dequeue
    // returns null.
    localItemCheckQueue1.enqueue(new ImageEndItem());
    ArrayList localArrayList = new ArrayList();
    for (int i = 0;; i++)
    {
      if (i >= 3)
      {
        // The grouping end marker is queued only after all three workers complete.
        Task.whenAllResult(localArrayList).continueWith(new HashCompletionHandler(localItemCheckQueue2));
        Task.callInBackground(new QueryTask(localItemCheckQueue2, paramSimilarImageListener, paramDouble));
        return;
      }
      localArrayList.add(startHashTask(new HashTask(localItemCheckQueue1, localItemCheckQueue2)));
    }
  }
  
  /**
   * Null or differently sized histograms never match; the correlation must reach paramDouble.
   */
  private static boolean isSameHistogram(int[] paramArrayOfInt1, int[] paramArrayOfInt2, double paramDouble)
  {
    boolean bool = false;
    if ((paramArrayOfInt1 != null) && (paramArrayOfInt2 != null))
    {
      if (paramArrayOfInt1.length != paramArrayOfInt2.length) {
        return false;
      }
      double d = new CorrelationCalculator(paramArrayOfInt1, paramArrayOfInt2).getCorrelation();
      if (d >= paramDouble) {
        bool = true;
      }
      return bool;
    }
    return false;
  }
  
  /**
   * Each worker gets its own completion source so whenAllResult can wait on all of them.
   */
  private static Task<Void> startHashTask(HashTask paramHashTask)
  {
    TaskCompletionSource<Void> localTaskCompletionSource = new TaskCompletionSource<>();
    paramHashTask.setCompletion(localTaskCompletionSource);
    Task.callInBackground(paramHashTask);
    return localTaskCompletionSource.getTask();
  }
  
  /**
   * Newest first by date_added. Any query error is swallowed and the items gathered so far are
   * returned, possibly none.
   */
  public static List<ImageItem> queryImages(Context paramContext)
  {
    ArrayList<ImageItem> localArrayList = new ArrayList<>();
    String[] arrayofString = { "_id", "_data" };
    Cursor localCursor = null;
    try
    {
      localCursor = paramContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().build(), arrayofString, null, null, String.format("%s DESC", new Object[] { "date_added" }));
      while ((localCursor != null) && (localCursor.moveToNext()))
      {
        int i = localCursor.getColumnIndexOrThrow("_id");
        int j = localCursor.getColumnIndexOrThrow("_data");
        long l = Long.parseLong(localCursor.getString(i));
        String str = localCursor.getString(j);
        if (isUsableImage(str))
        {
          ImageItem localImageItem = new ImageItem();
          localImageItem.id = l;
          localImageItem.path = str;
          localArrayList.add(localImageItem);
        }
      }
    }
    catch (Exception localException1) {}
    finally
    {
      try
      {
        // Throws when the query returned null; that is caught below.
        localCursor.close();
      }
      catch (Exception localException2) {}
    }
    return localArrayList;
  }
  
  /**
   * Substring match, so these folders count anywhere in the path, including folders whose names
   * merely start with them.
   */
  private static boolean isInCameraDir(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    String[] arrayOfString = cameraDirs;
    int i = arrayOfString.length;
    for (int j = 0; j < i; j++) {
      if (paramString.contains(arrayOfString[j])) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns an idle pooled wrapper of exactly this size, or null. It marks the result in use
   * under the pool lock.
   */
  static ReusableBitmap findReusableBitmap(int paramInt1, int paramInt2)
  {
    synchronized (bitmapPool)
    {
      int i = 0;
      while (i < bitmapPool.size())
      {
        SoftReference localSoftReference = (SoftReference)bitmapPool.get(i);
        ReusableBitmap localReusableBitmap1 = (ReusableBitmap)localSoftReference.get();
        if ((localSoftReference.get() != null) && (!localReusableBitmap1.inUse)) {
          if ((localReusableBitmap1.width == paramInt1) && (localReusableBitmap1.height == paramInt2)) {
            localReusableBitmap1.inUse = true;
            return localReusableBitmap1;
          }
        }
        i++;
      }
      return null;
    }
  }
  
  static void recycleBitmap(ReusableBitmap paramReusableBitmap)
  {
    synchronized (bitmapPool)
    {
      bitmapPool.add(new SoftReference(paramReusableBitmap));
      return;
    }
  }
  
  public static void clearBitmapPool()
  {
    synchronized (bitmapPool)
    {
      bitmapPool.clear();
    }
  }
  
  /**
   * Returns null for images under 64 pixels on a side or when no histogram is built; throws when
   * decoding fails. The pixel buffer must hold 4096 entries.
   */
  public static ImageHashItem decodeImageHash(String paramString, int[] paramArrayOfInt, Bitmap paramBitmap)
    throws Exception
  {
    ImageHashItem localImageHashItem = new ImageHashItem();
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    // First pass reads only dimensions, to skip small images and pick the sample size.
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(paramString, localOptions);
    ReusableBitmap localReusableBitmap = null;
    if ((localOptions.outWidth < 64) || (localOptions.outHeight < 64)) {
      return null;
    }
    localImageHashItem.width = localOptions.outWidth;
    localImageHashItem.height = localOptions.outHeight;
    localImageHashItem.path = paramString;
    // Before API 19 a decoded bitmap can only be reused for the same dimensions
    if (Build.VERSION.SDK_INT < 19)
    {
      localReusableBitmap = findReusableBitmap(localImageHashItem.width, localImageHashItem.height);
      if (localReusableBitmap == null)
      {
        localReusableBitmap = new ReusableBitmap();
        localReusableBitmap.width = localOptions.outWidth;
        localReusableBitmap.height = localOptions.outHeight;
      }
      localReusableBitmap.inUse = true;
    }
    localOptions.inSampleSize = calculateSampleSize(localOptions, 64, 64);
    localOptions.inJustDecodeBounds = false;
    // Mutable output lets the decoded bitmap serve later as inBitmap.
    localOptions.inMutable = true;
    if (Build.VERSION.SDK_INT < 19)
    {
      if (localReusableBitmap.bitmap != null) {
        localOptions.inBitmap = localReusableBitmap.bitmap;
      }
    }
    else if (paramBitmap != null) {
      // The decoder may write into and return this bitmap, so each worker passes its own.
      localOptions.inBitmap = paramBitmap;
    }
    Bitmap localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
    if (localBitmap == null) {
      throw new Exception("parse failed.");
    }
    // A wrapper enters the pool from here only when it first gets a bitmap.
    if ((Build.VERSION.SDK_INT < 19) && (localReusableBitmap.bitmap == null))
    {
      localReusableBitmap.bitmap = localBitmap;
      recycleBitmap(localReusableBitmap);
    }
    ImageHashItem localImageHashItem2 = computeHistogram(localBitmap, localImageHashItem, paramArrayOfInt);
    // Released only after the histogram is read, since the next decode of this size may overwrite
    // its pixels.
    if (Build.VERSION.SDK_INT < 19) {
      localReusableBitmap.inUse = false;
    }
    return localImageHashItem2;
  }
  
  /**
   * Scales to 64x64 and counts the 4096 pixels into 64 colour bins, ignoring alpha. Returns null
   * if either side is under 32. The buffer must hold the scaled width times height.
   */
  public static ImageHashItem computeHistogram(Bitmap paramBitmap, ImageHashItem paramImageHashItem, int[] paramArrayOfInt)
  {
    int[] arrayOfInt = new int[64];
    for (int i = 0; i < 64; i++) {
      arrayOfInt[i] = 0;
    }
    int j = paramBitmap.getWidth();
    int k = paramBitmap.getHeight();
    if ((j < 32) || (k < 32)) {
      return null;
    }
    float f1 = 64.0F;
    Matrix localMatrix = new Matrix();
    localMatrix.postScale(f1 / j, f1 / k);
    Bitmap localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, j, k, localMatrix, true);
    int i1 = localBitmap.getWidth();
    int i2 = localBitmap.getHeight();
    localBitmap.getPixels(paramArrayOfInt, 0, i1, 0, 0, i1, i2);
    for (int i4 = 0; i4 < i1; i4++) {
      for (int i5 = 0; i5 < i2; i5++)
      {
        // Example: 0xFF8040 has R 255, G 128, B 64, giving bin 3×16 + 2×4 + 1 = 57.
        int i6 = pixelAt(paramArrayOfInt, i1, i4, i5);
        // 64 bins: each of R, G and B quantized to 4 levels
        arrayOfInt[((i6 & 0xFF0000) >> 16) / 64 * 16 + ((i6 & 0xFF00) >> 8) / 64 * 4 + (i6 & 0xFF) / 64]++;
      }
    }
    paramImageHashItem.histogram = arrayOfInt;
    return paramImageHashItem;
  }
  
  /**
   * Reads index x × width + y; for the square 64x64 bitmap each pixel is still read once.
   * Out-of-range reads give 0, which lands in bin 0.
   */
  private static int pixelAt(int[] paramArrayOfInt, int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      int i = paramArrayOfInt[(paramInt2 * paramInt1 + paramInt3)];
      return i;
    }
    catch (Exception localException) {}
    return 0;
  }
  
  /**
   * Uses the smaller of the rounded height and width ratios, so neither side drops far below the
   * target. Example: 4000x3000 at 64 gives min(47, 63) = 47; images within the target give 1.
   */
  private static int calculateSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2)
  {
    int i = paramOptions.outHeight;
    int j = paramOptions.outWidth;
    int k;
    if ((i <= paramInt2) && (j <= paramInt1))
    {
      k = 1;
    }
    else
    {
      int m = Math.round((float)i / paramInt2);
      k = Math.round((float)j / paramInt1);
      if (m <= k) {
        k = m;
      }
    }
    return k;
  }
  
  private static class ImageEndItem
    extends ImageItem
  {}
  
  private static class QueryTask
    implements Callable<Void>
  {
    private SimilarImageListener listener;
    private List<SimilarImageList> groups;
    private ItemCheckQueue<ImageHashItem> queue;
    private boolean running = true;
    private Map<String, ImageHashItem> itemsByPath;
    private double threshold = 0.99D;
    
    QueryTask(ItemCheckQueue<ImageHashItem> paramItemCheckQueue, SimilarImageListener paramSimilarImageListener, double paramDouble)
    {
      this.queue = paramItemCheckQueue;
      this.running = true;
      this.listener = paramSimilarImageListener;
      this.groups = new ArrayList();
      this.itemsByPath = new HashMap();
      if (paramDouble > 0.0D) {
        this.threshold = paramDouble;
      }
    }
    
    private long timeDifference(ImageHashItem paramImageHashItem1, ImageHashItem paramImageHashItem2)
    {
      long l = paramImageHashItem2.time - paramImageHashItem1.time;
      if (l < 0L) {
        return 0L - l;
      }
      return l;
    }
    
    /**
     * Matches against every item seen so far: same width and height, times under 259200 apart,
     * near-identical histograms. If several match, the last one iterated wins. The item joins that
     * match's group, or a new group holds both. Returns the group, or null without a match.
     */
    private SimilarImageList addToGroup(ImageHashItem paramImageHashItem)
    {
      if (this.groups == null) {
        this.groups = new ArrayList();
      }
      Iterator localIterator = this.itemsByPath.values().iterator();
      String str = null;
      SimilarImageList localSimilarImageList2 = null;
      while (localIterator.hasNext())
      {
        ImageHashItem localImageHashItem1 = (ImageHashItem)localIterator.next();
        if (paramImageHashItem.width == localImageHashItem1.width) {
          if ((paramImageHashItem.height == localImageHashItem1.height) && (timeDifference(localImageHashItem1, paramImageHashItem) < 259200L) && (SimilarImageFinder.isSameHistogram(paramImageHashItem.histogram, localImageHashItem1.histogram, this.threshold))) {
            str = localImageHashItem1.path;
          }
        }
      }
      if (!StringUtils.isEmpty(str))
      {
        Iterator localIterator2 = this.groups.iterator();
        while (localIterator2.hasNext())
        {
          SimilarImageList localSimilarImageList1 = (SimilarImageList)localIterator2.next();
          Iterator localIterator3 = localSimilarImageList1.list.iterator();
          while (localIterator3.hasNext()) {
            if (str.equals(((ImageHashItem)localIterator3.next()).path))
            {
              localSimilarImageList2 = localSimilarImageList1;
              paramImageHashItem.size = FileUtils.getFileSize(paramImageHashItem.path);
              localSimilarImageList1.list.add(paramImageHashItem);
              if ((this.listener != null) && (this.groups.size() > 0)) {
                this.listener.onGroupChanged(localSimilarImageList1, paramImageHashItem, this.groups.indexOf(localSimilarImageList1));
              }
              // the list was just modified, so stop iterating it
              break;
            }
          }
        }
        // The match was not in any group yet.
        if (localSimilarImageList2 == null)
        {
          localSimilarImageList2 = new SimilarImageList();
          localSimilarImageList2.list = new ArrayList();
          ((ImageHashItem)this.itemsByPath.get(str)).size = FileUtils.getFileSize(str);
          localSimilarImageList2.list.add(this.itemsByPath.get(str));
          localSimilarImageList2.list.add(paramImageHashItem);
          paramImageHashItem.size = FileUtils.getFileSize(paramImageHashItem.path);
          paramImageHashItem.time = FileUtils.getFileLastModified(paramImageHashItem.path);
          localSimilarImageList2.time = FileUtils.getFileLastModified(str);
          this.groups.add(localSimilarImageList2);
          if ((this.listener != null) && (this.groups.size() > 0)) {
            this.listener.onGroupChanged(localSimilarImageList2, null, -1);
          }
        }
      }
      else
      {
        localSimilarImageList2 = null;
      }
      // Registered after the search so an item never matches itself; a repeated path replaces the
      // earlier entry.
      this.itemsByPath.put(paramImageHashItem.path, paramImageHashItem);
      return localSimilarImageList2;
    }
    
    /**
     * Runs until the end marker; null dequeues are skipped, not treated as the end. A failure on
     * one item is dropped so grouping continues.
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
        ImageHashItem localImageHashItem = (ImageHashItem)this.queue.dequeue();
        if (localImageHashItem == null) {
          continue;
        }
        if (!(localImageHashItem instanceof SimilarImageFinder.SimilarEndItem))
        {
          try
          {
            addToGroup(localImageHashItem);
          }
          catch (Exception localException) {}
          continue;
        }
        this.running = false;
        break;
      }
      if (this.listener != null) {
        this.listener.onFinished(this.groups);
      }
      // Pool is cleared once grouping is done, after onFinished.
      SimilarImageFinder.clearBitmapPool();
      return null;
    }
  }
  
  static class ReusableBitmap
  {
    Bitmap bitmap;
    int height;
    boolean inUse = false;
    int width;
  }
  
  static class SimilarEndItem
    extends ImageHashItem
  {}
  
  private static class HashTask
    implements Callable<Void>
  {
    private Bitmap bitmap;
    private TaskCompletionSource completion;
    private ItemCheckQueue<ImageHashItem> hashQueue;
    private ItemCheckQueue<ImageItem> imageQueue;
    private boolean running = true;
    
    HashTask(ItemCheckQueue<ImageItem> paramItemCheckQueue, ItemCheckQueue<ImageHashItem> paramItemCheckQueue2)
    {
      this.imageQueue = paramItemCheckQueue;
      this.hashQueue = paramItemCheckQueue2;
      this.running = true;
    }
    
    public void setCompletion(TaskCompletionSource paramTaskCompletionSource)
    {
      this.completion = paramTaskCompletionSource;
    }
    
    @Override
    public Void call()
      throws Exception
    {
      // Per-worker buffers: 4096 entries fit the 64x64 scaled pixels, and the 256x256 bitmap is
      // the API 19+ decode target.
      int[] arrayOfInt = new int[4096];
      this.bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      while (true)
      {
        ImageHashItem localImageHashItem = null;
        if (!this.running) {
          break;
        }
        ImageItem localImageItem = (ImageItem)this.imageQueue.dequeue();
        if (localImageItem == null)
        {
          this.running = false;
          continue;
        }
        if ((localImageItem instanceof SimilarImageFinder.ImageEndItem))
        {
          this.running = false;
          break;
        }
        if (StringUtils.isEmpty(localImageItem.path)) {
          continue;
        }
        try
        {
          localImageHashItem = SimilarImageFinder.decodeImageHash(localImageItem.path, arrayOfInt, this.bitmap);
        }
        catch (Exception localException) {}
        // After a failed decode the item is null, this throws too, and the check below skips the
        // image.
        try
        {
          localImageHashItem.time = FileUtils.getFileLastModified(localImageItem.path);
        }
        catch (Exception localException2) {}
        if (localImageHashItem == null) {
          continue;
        }
        this.hashQueue.enqueue(localImageHashItem);
      }
      if (this.completion != null) {
        this.completion.setResult(null);
      }
      return null;
    }
  }
}
