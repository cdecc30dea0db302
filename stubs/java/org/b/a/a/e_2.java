// Stand-in for the company's obfuscated IO helper library (org.b.a.a.e_2): closes a stream, reader
// or other Closeable without throwing.
package org.b.a.a;

import java.io.Closeable;

public class e_2 {

    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
