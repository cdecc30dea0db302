// Stands in for the old support library's Fragment (com.android.support:support-fragment), which Glide 3.7 names in its API; the app uses androidx fragments, so Glide never receives one.
package android.support.v4.app;

public class Fragment {
}
