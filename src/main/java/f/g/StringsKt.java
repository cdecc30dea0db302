package f.g;

/** kotlin.text.StringsKt under its shortened name. */
public final class StringsKt {
    private StringsKt() {
    }

    /** isBlank. */
    public static boolean a(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** lastIndexOf$default(string, startIndex = lastIndex, ignoreCase = false). */
    public static int b(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            startIndex = kotlin.text.StringsKt.getLastIndex(text);
        }
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.lastIndexOf(text, string, startIndex, ignoreCase);
    }

    /** endsWith$default(suffix, ignoreCase = false). */
    public static boolean endsWith$default(String text, String suffix, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
