package app.fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;
import com.miralor.update.UpdateRecord;

import java.io.File;

import org.d.device.PackageUtils;

/**
 * Opens the update in the browser when no store can: its download address, else its store page on
 * the web.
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
        // A package already downloaded for this update goes to the installer.
        File apk = UpdateRecord.getInstance(context).getDownloadedFile(info.package_name);
        if (apk != null && PackageUtils.openFile(context, apk)) {
            return true;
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
