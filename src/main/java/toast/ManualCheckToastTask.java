/*
 * Shows the manual-check string as a long toast, unless the host's handleManualCheckToast hook
 * returns true, meaning the host handled it.
 */
package toast;

import android.content.Context;

import com.miralor.R;
import com.miralor.core.UpdateManager;

import java.util.concurrent.Callable;

final class ManualCheckToastTask implements Callable {
    final Context context;

    ManualCheckToastTask(Context context) {
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        if (UpdateManager.getInstance().getImageLoader().handleManualCheckToast(context)) {
            return null;
        }

        ToastHelper.showToast(context, context.getString(R.string.nox_manual_check_sj_toast));
        return null;
    }
}
