package org.b.a.a;

import org.apache.commons.io.IOUtils;

import java.io.Closeable;

/** Commons IO's IOUtils under the short names the app calls. */
public class e_2 {

    /** closeQuietly */
    public static void a(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
