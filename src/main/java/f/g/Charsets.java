package f.g;

import java.nio.charset.Charset;

/** kotlin.text.Charsets under its shortened name: a = UTF_8. */
public final class Charsets {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
