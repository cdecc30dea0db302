package org.zalronor.crash.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.crash.CrashDirs;
import app.crash.CrashFiles;
import app.crash.CrashReportBuilder;

/**
 * The crash process's service: keeps the report it is handed, then (with the user's consent) sends
 * the pending reports and tells the app's crash guard how it went.
 */
public class HeraCrashService extends Service {
    public static final String ACTION_CHECK = "org.zalronor.crashguard.check";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread("hera-crash-upload") {
            @Override
            public void run() {
                handle(intent);
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    /** Runs one request on the calling thread. */
    public void handle(Intent intent) {
        UploadBean bean = intent == null ? null : (UploadBean) intent.getSerializableExtra("upload_bean");
        if (bean == null) {
            return;
        }
        keep(bean.report);
        boolean result = new CrashUploader(this, bean).uploadPending();
        Intent done = new Intent(ACTION_CHECK).setPackage(getPackageName());
        done.putExtra("result", result);
        done.putExtra("process", intent.getStringExtra("process"));
        sendBroadcast(done);
    }

    void keep(CrashReportBuilder report) {
        if (report != null) {
            CrashFiles.writeReport(this, report, CrashDirs.getZipFileFor(this, report.getReportDir()));
            report.clearReports();
            report.getReportDir().delete();
        }
    }
}
