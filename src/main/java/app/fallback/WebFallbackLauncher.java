package app.fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;
import com.miralor.update.UpdateRecord;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a package already downloaded for the update to the installer; else opens the update in the
 * browser when no store can: its download address, else its store page on the web.
 */
public class WebFallbackLauncher implements ContextCallback {
    private final NoxInfo info;
    private final boolean sameTask;
    private final String source;

    public WebFallbackLauncher(NoxInfo info, boolean sameTask, String source) {
        this.info = info;
        this.sameTask = sameTask;
        this.source = source;
    }

    @Override
    public boolean call(Object value) {
        Context context = (Context) value;
        // A package already downloaded for this update goes to the installer. The dialogs call
        // with the application context, hence a new task (PackageUtils.openFile needs an activity).
        File apk = UpdateRecord.getInstance(context).getDownloadedFile(info.package_name);
        if (apk != null) {
            try {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(FileProvider.getUriForFile(context,
                        context.getPackageName() + ".x_share.fileProvider", apk),
                        "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
                return true;
            } catch (RuntimeException e) {
                // Not reachable through the file provider: the download address below.
            }
        }
        String url = !TextUtils.isEmpty(info.download_url) ? info.download_url
                : "https://play.google.com/store/apps/details?id=" + info.package_name;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!sameTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean launch(Context context) {
        return call(context);
    }

    @Override
    public String toString() {
        return "web:" + source;
    }
}
