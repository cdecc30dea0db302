/*
 * Entry points that queue toast tasks on TaskRunner. Each public method swaps the given context
 * for the application context first, so a queued task does not keep an Activity alive. Each task
 * lets a host hook on the image loader handle the toast before falling back to a default.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import com.miralor.data.NoxInfo;

import app.util.TaskRunner;

public class ToastHelper {
    /**
     * Package-private helper that the tasks use for their default long toasts.
     */
    static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showDownloadToast(Context context, NoxInfo info) {
        final Context myContext = context.getApplicationContext();
        TaskRunner.run(new DownloadToastTask(myContext, info));
    }

    public static void showNoUpdateToast(Context context, NoxInfo info) {
        final Context myContext = context.getApplicationContext();
        TaskRunner.run(new NoUpdateToastTask(myContext, info));
    }

    public static void showInstallToast(Context context, NoxInfo info) {
        final Context myContext = context.getApplicationContext();
        TaskRunner.run(new InstallToastTask(myContext, info));
    }

    public static void showManualCheckToast(Context context) {
        final Context myContext = context.getApplicationContext();
        TaskRunner.run(new ManualCheckToastTask(myContext));
    }
}
