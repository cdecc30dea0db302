/*
 * Keeps crash files on disk within limits and feeds them to upload. Zip reports live in the
 * directory from CrashDirs.ensureHeraDir, and text logs live in the directory from
 * CrashDirs.getNdkCrashDir. Both listings are sorted oldest first by FileTimeComparator, which
 * parses the number after the last '_' in each name, or the whole name when there is none. Each
 * trim method first deletes files past the age limit, then lists again and deletes from the front
 * so the newest survive. deleteStaleFiles removes everything else, createReportIterator hands the
 * sorted logs to CrashReportIterator, and writeReport stores one built report.
 */
package app.crash;

import android.content.Context;

import androidx.annotation.NonNull;

import app.crash.util.FileUtils;

import org.zalronor.crash.upload.CrashUploader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A util class to manage crash files.
 */
public class CrashFiles {
  /**
   * Count cap shared by both trims. Because they delete size + 1 - maxFiles entries, at most
   * maxFiles - 1 files remain, e.g. 9 of 12.
   */
  private static int maxFiles = 10;
  /**
   * Age limit: 432,000,000 ms is five days (5 × 86,400,000).
   */
  private static long maxAgeMillis = 432000000;
  /**
   * Orders files by the timestamp parsed from their names; names that fail to parse get 0 and sort
   * first.
   */
  private static Comparator<File> timeComparator = new FileTimeComparator();

  /**
   * Deletes everything in the hera dir that is not a zip report, and the crash log dir.
   */
  public static void deleteStaleFiles(Context context) {
    // Covers every entry that is not a regular .zip file, directories included; a failed delete is
    // ignored and the loop goes on.
    for (File file : listOtherFiles(context)) {
      try {
        FileUtils.forceDelete(file);
      } catch (IOException e) {
      }
    }

    // The crash log dir is removed as a whole, only when it exists, and a failure is ignored here
    // too.
    File dir = CrashDirs.getCrashLogDir(context,false);
    if (dir.exists()) {
      try {
        FileUtils.forceDelete(dir);
      } catch (IOException e) {
      }
    }
  }

    /**
     * Delete all existing zip crash files that are older than maxAge and exceed a
     * certain max count.
     */
    public static void trimZipFiles(Context context) {
        List<File> files = listZipFiles(context);
        {
            // Zip timestamps are compared as milliseconds. A name that does not parse yields 0,
            // which is below the cut, so that file is deleted here.
            long cut = System.currentTimeMillis() - maxAgeMillis;
            for (File file : files) {
                String name = FileUtils.removeExtension(file.getName());
                long timestamp = parseTimestamp(name);
                if (timestamp < cut) {
                    file.delete();
                }
            }
        }

        // Listing again means the count step sees only files that survived the age pass. With 12
        // left, deleteCount is 12 + 1 - 10 = 3 and indexes 0 to 2, the oldest, go; with 9 or fewer
        // it is 0 or below and nothing is deleted.
        files = listZipFiles(context);
        int deleteCount = files.size() + 1 - maxFiles;
        for (int i = 0; i < deleteCount; i++) {
            files.get(i).delete();
        }
    }

  /**
   * List crash zip files for upload.
   */
  @NonNull
  public static List<File> listZipFiles(Context context) {
    List<File> ret = new ArrayList<File>();
    File heraDir = CrashDirs.ensureHeraDir(context);
    File[] files = heraDir.listFiles();
    if (files != null) {
      for (File file : files) {
        if (!file.isFile()) {
          continue;
        }

        if (file.getName().endsWith(".zip")) {
          ret.add(file);
        }
      }
    }

    Collections.sort(ret, timeComparator);

    return ret;
  }

  static List<File> listOtherFiles(@NonNull Context context) {
    List<File> ret = new ArrayList<File>();
    File heraDir = CrashDirs.ensureHeraDir(context);
    File[] files = heraDir.listFiles();
    if (files != null) {
      for (File file : files) {
        // Only regular .zip files are left out, so a directory whose name ends in .zip is still
        // returned.
        if (file.isFile() && file.getName().endsWith(".zip")) continue;

        ret.add(file);
      }
    }
    return ret;
  }

  /**
   * Delete stale and exceeded crash text report files.
   */
  public static void trimLogFiles(Context context) {
      List<File> files = listLogFiles(context);
      {
          // Log timestamps are multiplied by 1000 to match this millisecond cut. A name that is
          // not a plain long goes to the catch and is deleted outright.
          long cut = System.currentTimeMillis() - maxAgeMillis;
          for (File file : files) {
              String name = FileUtils.removeExtension(file.getName());
              try {
                  // log file names hold a timestamp in seconds
                  long timestamp = Long.parseLong(name);
                  timestamp *= 1000;
                  if (timestamp < cut) {
                      file.delete();
                  }
              } catch (NumberFormatException e) {
                  file.delete();
              }
          }
      }

    // Same cap as trimZipFiles, applied oldest first to the re-listed survivors.
    files = listLogFiles(context);
    int deleteCount = files.size() + 1 - maxFiles;
    for (int i = 0; i < deleteCount; i++) {
      files.get(i).delete();
    }
  }

  /**
   * List crash text report file for upload.
   */
  static List<File> listLogFiles(Context context) {
    List<File> ret = new ArrayList<File>();
    File crashDir = CrashDirs.getNdkCrashDir(context);
    // A missing or non-directory path gives an empty list rather than an error.
    if (crashDir.exists() && crashDir.isDirectory()) {
      File[] files = crashDir.listFiles();
      if (files != null) {
        for (File file : files) {
          if (!file.isFile()) {
            continue;
          }

          if (file.getName().endsWith(".log")) {
            ret.add(file);
          }
        }
      }
    }

    Collections.sort(ret, timeComparator);

    return ret;
  }

  public static long parseTimestamp(String name) {
    // Null or names under five characters count as 0, the oldest possible value for sorting and
    // trimming.
    if (name == null || name.length() < 5) {
      return 0;
    }

    try {
      // the timestamp follows the last '_', without a ".zip" suffix
      int start = name.lastIndexOf('_');
      String part;
      // Example: "a_12345.zip" gives "12345". With no '_', start is -1, so the whole name, minus
      // any .zip, is parsed. Non-numeric text or a bad range falls to the catches and returns 0.
      if (name.endsWith(".zip")) {
        part = name.substring(start + 1, name.length() - 4);
      } else {
        part = name.substring(start + 1);
      }
      return Long.parseLong(part);
    } catch (NumberFormatException ignored) {
    } catch (IndexOutOfBoundsException ignored) {
    }

    return 0;
  }

  /**
   * write report into file. Report is written by builder
   */
  public static void writeReport(Context context, CrashReportBuilder builder, File to) {
    // A null builder leaves any existing file untouched.
    if (builder == null) {
      return;
    }

    // The old file is deleted before building, so if building or writing throws IOException it is
    // not restored.
    if (to.exists()) {
      to.delete();
    }

    try {
      CrashReport report = builder.buildDefaultReport(context);
      FileUtils.writeToFile(report.data, to);
    } catch (IOException ignored) {
    }
  }

  public static Iterator<CrashReport> createReportIterator(Context context, CrashUploader
          uploader) {
    // Logs are listed oldest first when the iterator is created; files added later are not seen.
    final List<File> files = listLogFiles(context);
    return new CrashReportIterator(files, context, uploader);
  }
}
