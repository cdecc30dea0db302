// Stands in for the old support library's FragmentActivity (com.android.support:support-fragment), which Glide 3.7 names in its API; the app's activities are androidx ones, so Glide takes its android.app.Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
