/*
 * Orders files oldest first by the timestamp CrashFiles.parseTimestamp reads from the name without
 * its extension. Unparsable names count as 0 and come first, and equal timestamps compare as
 * equal.
 */
package app.crash;

import app.crash.util.FileUtils;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator<File> {

    public int compare(File f1, File f2) {
        String n1 = FileUtils.removeExtension(f1.getName());
        String n2 = FileUtils.removeExtension(f2.getName());
        long t1 = CrashFiles.parseTimestamp(n1);
        long t2 = CrashFiles.parseTimestamp(n2);

        return Long.compare(t1, t2);
    }
}
