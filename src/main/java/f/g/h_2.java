package f.g;

/** kotlin.text.StringsKt under its shortened name (second spelling). */
public final class h_2 {
    private h_2() {
    }

    /** isBlank. */
    public static boolean a(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** contains$default(other, ignoreCase = false). */
    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    /** endsWith$default(suffix, ignoreCase = false). */
    public static boolean a(String text, String suffix, boolean ignoreCase, int defaults, Object unused) {
        if ((defaults & 2) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
