/*
 * Shows a string resource as a long toast; it must be called on a thread with a Looper, usually
 * the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {

    public static void showToast(Context context, @StringRes int resource) {
        Toast.makeText(context, resource, Toast.LENGTH_LONG).show();
    }
}
