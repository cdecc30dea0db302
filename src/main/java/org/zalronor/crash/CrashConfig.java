/*
 * Base crash configuration: it fixes identifiers and a version code at construction and caches the
 * app name and upload policy that subclasses supply. It keeps an ordered list of crash
 * interceptors. buildInterceptors combines that list with one provider collector and one collector
 * per enabled feature into a read-only snapshot. Subclasses must implement resolveAppName and
 * createConfig.
 */
package org.zalronor.crash;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import crashlib.util.FileUtils;
import org.zalronor.crash.activity.ActivityTokenTracker;
import org.zalronor.crash.activity.AnrCollector;
import org.zalronor.crash.activity.AppInterceptor;
import org.zalronor.crash.activity.BuildPropCollector;
import org.zalronor.crash.activity.ConfigurationCollector;
import org.zalronor.crash.activity.DiskCollector;
import org.zalronor.crash.activity.DisplayCollector;
import org.zalronor.crash.activity.InfoCollector;
import org.zalronor.crash.activity.LogcatCollector;
import org.zalronor.crash.activity.MemoryCollector;
import org.zalronor.crash.activity.ProviderInfoCollector;

@Deprecated
public abstract class CrashConfig implements app.crash.config.CrashConfig {
    private InfoCollector infoCollector;
    private List<CrashInterceptor> interceptors;
    private List<Feature> features;
    private int versionCode;
    private String cachedName;
    private CrashLogListener cachedConfig;
    public final boolean debuggable;
    public final String appId;
    public final String packageName;
    public final String tag;
    public boolean enabled = false;
    private Application application;

    /**
     * Version code -1 defers lookup to getVersionCode.
     */
    protected CrashConfig(final Application application, final String appId, final String cl) {
        this(application, appId, cl, -1);
    }

    protected CrashConfig(final Application application, final String appId, final String cl, final int n) {
        this(application, appId, cl, n, true);
    }

    protected CrashConfig(final Application application, final String appId, final String sessionId, final int versionCode, final boolean b) {
        final String packageName = application.getPackageName();
        this.appId = appId;
        this.tag = sessionId;
        this.packageName = packageName;
        this.debuggable = b;
        this.versionCode = versionCode;
        // Runs before application is assigned, so it must not use it.
        this.setupDefaults();
        this.application = application;
        this.infoCollector = new InfoCollector();
        (this.interceptors = new ArrayList<CrashInterceptor>()).add(this.infoCollector);
        this.interceptors.add(new AppInterceptor(this.application));
        this.interceptors.add(new ActivityTokenTracker(this.application));
        // Fixed-size list; MEMORY and SCREENSHOT are not included, so their collectors are never
        // built.
        this.features = Arrays.asList(Feature.LOGCAT, Feature.BUILD_PROP, Feature.CONFIGURATION, Feature.DISPLAY, Feature.DISK, Feature.ANR);
    }

    private void setupDefaults() {
    }

    @Nullable
    public static String safeGetSecondaryInfo(final ProviderInfoCollector.InfoProvider InfoProvider) {
        try {
            return InfoProvider.getSecondaryId();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String safeGetPrimaryInfo(final ProviderInfoCollector.InfoProvider infoProvider) {
        try {
            return infoProvider.getPrimaryId();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Only affects snapshots built afterwards, because buildInterceptors copies this list.
     */
    public final void addInterceptor(final CrashInterceptor crashInterceptor) {
        this.interceptors.add(crashInterceptor);
    }

    @Override
    public int getVersionCode() {
        // -1 means unknown, so the value is looked up from the application; if that also gives -1,
        // 0 is returned and the lookup is retried on the next call.
        if (this.versionCode == -1) {
            this.versionCode = FileUtils.getVersionCode(this.application);
        }
        if (this.versionCode == -1) {
            return 0;
        }
        return this.versionCode;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public final CrashLogListener getUploadPolicy() {
        // Second check under the lock stops two threads that both saw null from each calling
        // createConfig.
        if (this.cachedConfig == null) {
            synchronized (this) {
                if (this.cachedConfig == null) {
                    this.cachedConfig = this.createConfig();
                }
            }
        }
        return this.cachedConfig;
    }

    @Override
    public final String getAppId() {
        // Only a non-empty name is cached, so a null or empty result from resolveAppName is
        // requested again on the next call.
        if (!TextUtils.isEmpty(this.cachedName)) {
            return this.cachedName;
        }
        return this.cachedName = this.resolveAppName();
    }

    abstract protected String resolveAppName();

    @Override
    public String getProductId() {
        return this.packageName;
    }

    @Override
    public String getChannel() {
        return this.appId;
    }

    @Override
    public boolean isDebug() {
        return this.enabled;
    }

    @Override
    public boolean isSilent() {
        return this.debuggable;
    }

    @Override
    public final String getSessionId() {
        return this.tag;
    }

    @Override
    public String getDeviceId() {
        return this.getApplication().getPackageName();
    }

    @Override
    public String getTimestamp() {
        // Whole seconds since the epoch as text, truncated: 5999 ms gives "5".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public Application getApplication() {
        return this.application;
    }

    protected abstract CrashLogListener createConfig();

    /**
     * Result order: stored interceptors, the provider collector, then feature collectors in
     * feature-list order.
     */
    public final List<CrashInterceptor> buildInterceptors() {
        final ArrayList list = new ArrayList(this.interceptors);
        list.add(new ProviderInfoCollector(this.application, this));
        for (final Feature feature : this.features) {
            try {
                // A feature whose collector throws while being built is silently left out;
                // SCREENSHOT always throws here.
                list.add(this.createFeatureInterceptor(feature));
            } catch (Throwable t) {
            }
        }
        return Collections.unmodifiableList(list);
    }

    private CrashInterceptor createFeatureInterceptor(final Feature feature) {
        switch (feature) {
            case LOGCAT: {
                return new LogcatCollector();
            }
            case BUILD_PROP: {
                return new BuildPropCollector();
            }
            case CONFIGURATION: {
                return new ConfigurationCollector(this.application);
            }
            case DISK: {
                return new DiskCollector();
            }
            case DISPLAY: {
                return new DisplayCollector(this.application);
            }
            case MEMORY: {
                return new MemoryCollector();
            }
            case ANR: {
                return new AnrCollector(this.application);
            }
            case SCREENSHOT: {
                throw new IllegalArgumentException("Not Implement");
            }
            default: {
                // Unreachable while every enum constant has a case above.
                return null;
            }
        }
    }

    public enum Feature
    {
        LOGCAT,
        BUILD_PROP,
        CONFIGURATION,
        DISPLAY,
        MEMORY,
        SCREENSHOT,
        DISK,
        ANR;
    }
}
