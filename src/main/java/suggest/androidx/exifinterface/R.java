package suggest.androidx.exifinterface;

public final class R {
    private R() {
    }
}
