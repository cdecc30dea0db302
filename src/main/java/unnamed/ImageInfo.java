/*
 * Plain data record for one image file, filled by MediaStoreScanner.queryImages and by
 * ScanResultTask.
 */
package unnamed;

import java.io.Serializable;

public class ImageInfo implements Serializable {
  public String path;
  public String name;
  public String directory;
  public int orientation;
  public long size;
  public long modifiedTime;
}
