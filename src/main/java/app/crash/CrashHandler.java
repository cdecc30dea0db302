/*
 * Handles uncaught exceptions for the whole process. It turns each crash into a report built by a
 * list of CrashInterceptor objects, hands that report to an upload activity or service, and then
 * kills the process. init installs a single instance as the default handler, keeps the previous
 * handler, and starts a CrashGuardScheduler along with an InstallTask on the main looper. On a
 * crash, processCrash records the crash time in CrashPrefs and lets the interceptors vote to skip
 * or exit. For a crash that is not frequent, it then launches the upload component, writes a log
 * copy and notifies the interceptors. reportCrash sends a throwable down the same reporting path
 * without a real crash.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import app.crash.components.CrashComponents;
import app.crash.config.CrashConfig;
import app.util.FileUtils;
import org.zalronor.crash.CrashInterceptor;
import org.zalronor.crash.CrashInterceptor.InterceptorResult;
import org.zalronor.crash.upload.UploadBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Process-wide uncaught exception handler. It is installed once per process from the main thread
 * and never in the process named "org.zalronor.crash".
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 是否已初始化
     */
    private static boolean started;

    /**
     * 当前配置
     */
    CrashConfig appConfig;

    public static boolean enabled;

    private static final String TAG = "hera.process";
    /**
     * The handler that was installed before this one. It is only forwarded to on a later frequent
     * or null-throwable crash in the same process.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 记录崩溃发生的次数
     */
    @VisibleForTesting
    int crashCount = 0;
    final Context context;
    /**
     * Created in installHandlers; launchCrashUi calls markChecked on it only after the activity or
     * service has started without throwing.
     */
    CrashGuardScheduler uploader;

    private List<CrashInterceptor> interceptors;

    /**
     * Wall-clock time in whole seconds at installation, -1 until installHandlers runs;
     * startUptimeSec holds the same moment from the uptime clock.
     */
    public static long startTimeSec = -1;
    public static long startUptimeSec = -1;


    /**
     * Set once by init; until then reportCrash does nothing.
     */
    @VisibleForTesting
    static CrashHandler instance;


    private CrashHandler(Context context, CrashConfig appConfig, List<CrashInterceptor> interceptorList) {
        this.context = context;
        this.appConfig = appConfig;
        this.interceptors = interceptorList;
    }

    /**
     * 是否运行在崩溃上报进程中
     */
    public static boolean isCrashProcess() {
        // A null or empty process name counts as not being the crash process.
        String processName = FileUtils.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return "org.zalronor.crash".equals(processName);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "CRASH LOG START...");
        if (t != null) {
            Log.e(TAG, "{STACK_TRACE=" + t.getId(), e);
        } else {
            Log.e(TAG, "{STACK_TRACE=", e);
        }
        // Starts as EXIT, so if processCrash itself throws, the process is still killed below.
        InterceptorResult result = InterceptorResult.EXIT;
        try {
            result = processCrash(t, e);
        } catch (Throwable ex) {
            if (appConfig.isDebug()) {
                try {
                    Bundle params = new Bundle();
                    params.putString("name_s", "error");
                    params.putString("process_s", FileUtils.getProcessName());
                    params.putString("type_s", ex.getClass().getName());
                    // This failure is only reported through the callback when the config is in
                    // debug mode; errors while reporting are swallowed so the kill still runs.
                    CrashCallbacks.notifyCallback(appConfig, 67247477, params);
                } catch (Throwable ignored) {
                }
            }
        }
        Log.e(TAG, "CRASH LOG END...");
        // EXIT kills at once. CONTINUE is only returned after launchCrashUi has started the upload
        // component, and it delays the kill by three seconds. SKIP matches neither case, so the
        // method returns without killing the process.
        switch (result) {
            case EXIT:
                Process.killProcess(Process.myPid());
                break;
            case CONTINUE:
                try {
                    Thread.sleep(3000);
                } catch (Throwable ignored) {
                }
                Process.killProcess(Process.myPid());
                break;
        }
    }

    /**
     * 初始化NDK异常拦截
     */
    final void initNativeCrashHandler() {
        // The native handler class is loaded by reflection, so a build without it just skips this
        // step. It receives the native crash directory and the current process name, and any other
        // failure is discarded.
        try {
            Class cls = Class.forName("org.zalronor.crash.ndk.HeraCrashNDK");
            Method invoke = cls.getDeclaredMethod("init",
                    Context.class, String.class, String.class);
            invoke.invoke(cls, context, CrashDirs.getNdkCrashDir(context).getAbsolutePath(), FileUtils.getProcessName());
        } catch (ClassNotFoundException e) {
        } catch (Throwable t) {
            ignoreThrowable(t);
        }
    }

    /**
     * 安装异常拦截器
     */
    private void installHandlers() {
        // Both clocks are truncated to whole seconds, so 1234567 ms becomes 1234.
        startTimeSec = System.currentTimeMillis() / 1000;
        startUptimeSec = SystemClock.uptimeMillis() / 1000;
        // The current default must be read before it is replaced, otherwise processCrash could not
        // forward to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        uploader = new CrashGuardScheduler(context, appConfig);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The posted task runs on a later main-looper message, after init has returned.
        mainHandler.post(new InstallTask(this, mainHandler));
    }

    /**
     * 依次通知各拦截器，忽略其抛出的异常
     */
    private void notifyInterceptorsDone() {
        // Runs after the report has been launched and its log saved. Each interceptor's onStart is
        // called in list order, and a throwing interceptor does not stop the others.
        for (CrashInterceptor crashInterceptor :
                interceptors) {
            try {
                crashInterceptor.onStart();
            } catch (Throwable ignored) {
            }
        }

    }

    /**
     * Three guards apply: nothing is installed in the crash process, off the main thread, or a
     * second time. Because only the main thread can get past the second guard, the started flag
     * needs no locking.
     */
    public static void init(Context context, CrashConfig config, List<CrashInterceptor> interceptorList) {
        if (isCrashProcess()) {
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Thread currentThread = Thread.currentThread();
        if (mainLooper.getThread() != currentThread) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        instance = new CrashHandler(context, config, interceptorList);
        instance.installHandlers();
    }

    /**
     * Does nothing until init has created the instance.
     */
    public static void reportCrash(Throwable throwable) {
        CrashHandler crashHandler = instance;
        if (crashHandler == null) {
            return;
        }
        crashHandler.handleCrashException(throwable);
    }

    @VisibleForTesting
    CrashReportBuilder createCrashReport(Thread t, Throwable e) {
        File reportDir = CrashDirs.createReportDir(context);
        CrashReportBuilder reportBuilder = new CrashReportBuilder(reportDir, e);
        for (CrashInterceptor crashInterceptor :
                interceptors) {
            try {
                crashInterceptor.handleCrash(reportBuilder, t, e);
            } catch (Throwable ignored) {
            }
        }
        return reportBuilder;
    }

    static void putUploadBean(Intent intent, FileUtils.UploadMode uploadModel,
                              CrashReportBuilder reportBuilder, CrashConfig config) {
        intent.putExtra("upload_bean", buildUploadBean(uploadModel, reportBuilder, config));
    }

    /**
     * The device id is derived from both the configured id and the upload mode, so the same device
     * can give different ids for NORMAL and NATIVE reports.
     */
    static UploadBean buildUploadBean(FileUtils.UploadMode uploadModel, CrashReportBuilder reportBuilder,
                                      CrashConfig config) {
        UploadBean uploadBean = new UploadBean();
        uploadBean.appId = config.getAppId();
        uploadBean.channel = config.getChannel();
        uploadBean.deviceId = FileUtils.buildDeviceId(config.getDeviceId(), uploadModel);
        uploadBean.sessionId = config.getSessionId();
        uploadBean.versionCode = String.valueOf(config.getVersionCode());
        uploadBean.primaryInfo = org.zalronor.crash.CrashConfig.safeGetPrimaryInfo(config);
        uploadBean.secondaryInfo = org.zalronor.crash.CrashConfig.safeGetSecondaryInfo(config);
        uploadBean.report = reportBuilder;
        return uploadBean;
    }

    private void handleCrashException(Throwable throwable) {
        // Native crashes are recognised by the nested-class name prefix and sent straight to
        // upload without the privacy check. Any other throwable is reported on a new thread, and
        // only once privacy consent is stored.
        if (throwable.getClass().getName().startsWith("org.zalronor.crash.ndk.HeraCrashNDK$")) {
            CrashReportBuilder crashReport = createCrashReport(Thread.currentThread(), throwable);
            launchCrashUi(crashReport, FileUtils.UploadMode.NATIVE);
        } else {
            if (CrashPrefs.isPrivacyAgreed(context)) {
                Thread thread = new Thread(new DeferredReportTask(this, throwable));
                thread.start();
            }
        }
    }

    @VisibleForTesting
    void recordCrashFrequency(long interval, boolean frequent) {
        String processName = FileUtils.getProcessName();
        String countKey = "crash_frequent_count_" + processName;
        int countValue = CrashPrefs.getIntValue(context, countKey, 0);
        if (frequent) {
            countValue++;
        } else {
            countValue = 0;
        }
        CrashPrefs.putIntValue(context, countKey, countValue);
        if (countValue <= 10) {
            try {
                Bundle params = new Bundle();
                params.putString("process_s", processName);
                params.putLong("interval_l", interval);
                CrashCallbacks.notifyCallback(appConfig, 67301749, params);
            } catch (Throwable ignored) {
            }
        }
    }

    @VisibleForTesting
    InterceptorResult processCrash(Thread t, Throwable e) {
        // The previous crash time is read before it is overwritten; saveLastCrashTime uses commit,
        // so the new time is on disk before the process dies.
        long now = System.currentTimeMillis();
        long lastCrashTime = CrashPrefs.getLongValue(context, "l_crash_time", 0L);
        CrashPrefs.saveLastCrashTime(context, now);
        long interval = now - lastCrashTime;
        // Example: a previous crash at 1000 and now at 8000 gives an interval of 7000 ms, which is
        // within 10000, so the crash is frequent. On the first crash ever, the default 0 makes the
        // interval equal to now, so it is not frequent.
        boolean frequent = interval <= DateUtils.SECOND_IN_MILLIS * 10;
        recordCrashFrequency(interval, frequent);
        InterceptorResult result = runInterceptors(t, e);
        if (result == InterceptorResult.SKIP) {
            return InterceptorResult.SKIP;
        }
        // Counts crashes in this process that the interceptors did not skip.
        crashCount++;
        // Only a non-null, non-frequent crash gets the full path of report, upload launch, log
        // copy and interceptor notice, and it returns CONTINUE so the caller waits before killing.
        if (e != null && !frequent) {
            CrashReportBuilder reportBuilder = createCrashReport(t, e);
            launchCrashUi(reportBuilder, FileUtils.UploadMode.NORMAL);
            saveCrashLog(reportBuilder);
            notifyInterceptorsDone();
            return InterceptorResult.CONTINUE;
        }
        // 连续两次crash，或crashFrequent不弹出崩溃界面
        if (crashCount == 1) {
            return InterceptorResult.EXIT;
        } else {
            // A previous handler that is itself a CrashHandler is not called, which avoids
            // handling the same crash twice.
            if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
                defaultHandler.uncaughtException(t, e);
            }
            return InterceptorResult.SKIP;
        }
    }

    /**
     * Keeps the report as a zip in the crash directory, where the crash service uploads it from.
     */
    void saveReport(CrashReportBuilder reportBuilder, FileUtils.UploadMode uploadModel) {
        // The upload mode is stored in the report's extra info before writing, so the zip records
        // how it was uploaded. trimZipFiles runs afterwards against the crash directory's zips.
        reportBuilder.getExtraInfo().put("upload_mode", uploadModel.name());
        CrashFiles.writeReport(context, reportBuilder,
                CrashDirs.getZipFileFor(context, reportBuilder.getReportDir()));
        CrashFiles.trimZipFiles(context);
    }

    /**
     * Copies logcat and a summary into crash/<report folder name>/. A failed mkdir aborts the
     * copy, and a logcat failure still lets the summary be written. The summary step casts the
     * memory store to MemoryStoreImpl, and any error is swallowed.
     */
    private void saveCrashLog(CrashReportBuilder reportBuilder) {
        try {
            File tmpReportDir = reportBuilder.getReportDir();
            String dirName = tmpReportDir.getName();
            File crashLogDir = CrashDirs.getCrashLogDir(context, true);
            File destDir = new File(crashLogDir, dirName);
            if (!destDir.exists()) {
                if (!destDir.mkdir()) {
                    return;
                }
            }
            try {
                byte[] logcat;
                logcat = reportBuilder.getMemoryStore().getBytes("logcat.txt");
                if (logcat != null) {
                    File logcatFile = new File(destDir, "logcat.txt");
                    FileUtils.writeBytes(logcat, logcatFile);
                }
            } catch (Throwable ignored) {
            }
            byte[] summary = ((CrashReportBuilder.MemoryStoreImpl) reportBuilder.getMemoryStore())
                    .buildSummary();
            File crashFile = new File(destDir, "crash.log");
            FileUtils.writeBytes(summary, crashFile);
        } catch (Throwable ignored) {
        }
    }

    private void launchCrashUi(CrashReportBuilder reportBuilder, FileUtils.UploadMode uploadModel) {
        // A silent config with any mode other than SILENT starts the upload activity in a new
        // task; every other case starts the upload service. Both carry the same UploadBean extra.
        if (appConfig.isSilent() && uploadModel != FileUtils.UploadMode.SILENT) {
            Intent intent = new Intent(context, CrashComponents.getUploadActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putUploadBean(intent, uploadModel, reportBuilder, appConfig);
            try {
                context.startActivity(intent);
                uploader.markChecked();
            } catch (Throwable ignored) {
            }
        } else {
            Intent intent = new Intent(context, CrashComponents.getServiceClass());
            putUploadBean(intent, uploadModel, reportBuilder, appConfig);
            try {
                context.startService(intent);
                uploader.markChecked();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Every interceptor is asked, even after an earlier vote, and one that throws counts as
     * CONTINUE. Any EXIT kills the process at once. Otherwise any SKIP wins, so the votes
     * [CONTINUE, SKIP, CONTINUE] give SKIP.
     */
    private InterceptorResult runInterceptors(Thread t, Throwable e) {
        boolean exit = false;
        boolean skip = false;
        for (CrashInterceptor crashInterceptor :
                interceptors) {
            InterceptorResult result = InterceptorResult.CONTINUE;
            try {
                result = crashInterceptor.interceptCrash(t, e);
            } catch (Throwable ignored) {
            }
            switch (result) {
                case SKIP:
                    skip = true;
                    break;
                case EXIT:
                    exit = true;
                    break;
            }
        }
        if (exit) {
            Process.killProcess(Process.myPid());
        }
        if (skip) {
            return InterceptorResult.SKIP;
        } else {
            return InterceptorResult.CONTINUE;
        }
    }

    /**
     * Failures from native handler setup end here and are dropped.
     */
    private static void ignoreThrowable(Throwable t) {

    }

}
