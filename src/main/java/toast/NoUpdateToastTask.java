/*
 * Shows the no-update string as a long toast, unless the host's handleNoUpdateToast hook returns
 * true, meaning the host handled it. info is passed only to the hook.
 */
package toast;

import android.content.Context;

import com.miralor.R;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import java.util.concurrent.Callable;

final class NoUpdateToastTask implements Callable {
    final Context context;
    final NoxInfo info;

    NoUpdateToastTask(Context context, NoxInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public Object call() throws Exception {
        if (UpdateManager.getInstance().getImageLoader().handleNoUpdateToast(context, info)) {
            return null;
        }
        ToastHelper.showToast(context,
                context.getString(R.string.app_update_manual_check_no_update_toast));
        return null;
    }
}
