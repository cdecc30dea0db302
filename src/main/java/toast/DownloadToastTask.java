/*
 * Announces a download start. If the image loader's handleDownloadToast hook returns true, the
 * host has handled it and nothing more is shown; otherwise a plain long toast with the
 * start-download string appears.
 */
package toast;

import android.content.Context;

import com.miralor.R;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import java.util.concurrent.Callable;

final class DownloadToastTask implements Callable {
    final Context context;
    final NoxInfo info;

    DownloadToastTask(Context context, NoxInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public Object call() throws Exception {
        if (UpdateManager.getInstance().getImageLoader().handleDownloadToast(context, info)) {
            return null;
        }

        ToastHelper.showToast(context, context.getString(R.string.nox_start_download_toast));
        return null;
    }
}
