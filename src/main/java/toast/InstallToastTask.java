/*
 * Shows the install toast unless the host's handleInstallToast hook returns true.
 */
package toast;

import android.content.Context;

import com.miralor.PageChangeListener;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import java.util.concurrent.Callable;

final class InstallToastTask implements Callable {
    final Context context;
    final NoxInfo info;

    InstallToastTask(Context context, NoxInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public Object call() throws Exception {
        // A true hook result leaves the listener null, so nothing more happens. Otherwise a
        // DefaultToast is shown, replacing any toast that ToastBase still tracks.
        PageChangeListener listener =
                UpdateManager.getInstance().getImageLoader().handleInstallToast(context, info)
                        ?
                        null
                        : new DefaultToast();
        if (listener != null) listener.show(context, info);
        return null;
    }
}
