package org.b.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/** Commons IO's FileUtils under the short names the app calls. */
public class c_2 {

    /** writeStringToFile */
    public static void a(File file, String data, String encoding) throws IOException {
        FileUtils.writeStringToFile(file, data, encoding);
    }

    /** cleanDirectory */
    public static void b(File directory) throws IOException {
        FileUtils.cleanDirectory(directory);
    }

    /** forceMkdirParent */
    public static void f(File file) throws IOException {
        FileUtils.forceMkdirParent(file);
    }
}
