package com.fennomex.camera.lite.socialshare.model;

/**
 * One app a share can go to: its activity (package and class), its name and label, or an entry of
 * the app's own (ad) with a bundled icon. Read with Gson from camera_share_app_list.json.
 */
public class ShareApp {
    private String appName;
    private String label;
    private String packageName;
    private String className;
    private int iconRes;
    private boolean ad;
    private boolean inferenceEntry;

    public ShareApp() {
    }

    public ShareApp(String appName, String label, String packageName, String className) {
        this.appName = appName;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    public String getAppName() {
        return appName;
    }

    public String getLabel() {
        return label != null ? label : appName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isAd() {
        return ad;
    }

    /** The inference library's own entry ("inferenceEntry": true in the list), not an app to share to. */
    public boolean isInferenceEntry() {
        return inferenceEntry;
    }

    @Override
    public String toString() {
        return "ShareApp{" + packageName + "/" + className + "}";
    }
}
