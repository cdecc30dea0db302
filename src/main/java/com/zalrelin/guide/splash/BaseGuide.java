/*
 * Base class for splash guides that hold the hosting activity, an optional content view and the
 * privacy agreement state read at construction. Subclasses supply a type tag and override the
 * lifecycle hooks, which do nothing here. jumpToNext logs the agreement and marks privacy
 * accepted. When auto jump is enabled, it then starts the intent given by setIntent, or else the
 * fallback activity, and finishes the activity. Static helpers start the configured fallback class
 * and build policy page URLs from device and package data.
 */
package com.zalrelin.guide.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrelin.core.AppConfig2;
import com.zalrelin.core.DeviceIdentity;
import com.zalrelin.core.FantasyUtils;
import com.zalrelin.core.event.EventLogger;
import org.d.device.PackageUtils;

public abstract class BaseGuide{
    /**
     * Privacy agreement read once in the constructor; SplashController.proceed reads it to decide
     * whether to go straight to the fallback activity.
     */
    protected boolean agreed;
    /**
     * Target for jumpToNext; while null, jumpToNext goes to the fallback activity instead.
     */
    protected Intent intent = null;
    public Activity activity;
    protected View view;
    /**
     * Application context taken in the constructor, used for preferences, controller setup and
     * policy URLs.
     */
    protected Context context2;

    public void onAgreementChanged(boolean isAgree){

    }

    public boolean isAutoSkip(){
        return false;
    }

    public abstract String getType();

    public void setIntent(@Nullable Intent intent) {
        this.intent = intent;
    }

    public void onShow() {


    }

    /**
     * The base guide returns true for every press; PrivacyGuide overrides this with a double-press
     * check.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onStop() {
    }

    public void onStart(){

    }

    public void onFinish(){

    }

    public void jumpToNext() {

        // Logging and marking privacy accepted happen on every call, even when auto jump is
        // disabled and nothing is started.
        logAgreement();
        if(AppConfig2.getInstance().isAutoJumpEnabled()) {
            if (intent != null) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    jumpToMain();
                }
            } else {
                jumpToMain();
            }
            // The splash activity is finished after either path, even if the fallback started
            // nothing.
            activity.finish();
        }

    }

    /**
     * Returns true only when a fallback class is configured and Class.forName finds it.
     */
    public boolean jumpToMain(){
        return startFallback(activity);
    }

    /**
     * True once the custom activity is enabled and named and its class is found; a class that
     * Class.forName cannot find starts nothing and gives false.
     */
    public boolean jumpToCustom() {
        boolean hasStartDiy = false;
        final String launcher = AppConfig2.getInstance().getCustomActivityClass();
        if(AppConfig2.getInstance().isCustomActivityEnabled() && !TextUtils.isEmpty(launcher)){
            hasStartDiy = true;
            Intent intent = new Intent();
            try {
                Class<?> cls = Class.forName(launcher);
                intent.setClass(activity, cls);
            } catch (Exception e) {
                return false;
            }
            activity.startActivity(intent);
        }

        return hasStartDiy;
    }

    private void logAgreement(){
        EventLogger.logEvent(getType(), "agree", String.valueOf(FantasyUtils.getAgreeState(activity)));
        markPrivacyAccepted(context2);
    }

    public Activity getActivity() {
        return activity;
    }



    /**
     * 创建固定一些的GuideWindow
     *
     * @param activity Activity
     */
    public BaseGuide(Activity activity) {
        // Starts with no view; PrivacyGuide inflates one in onShow.
        this(activity, null);
    }

    /**
     * 创建用户自定义的GuideWindow
     *
     * @param activity Activity
     * @param view     Custom View
     */
    public BaseGuide(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        // Read once here; later changes to the stored agreement are not seen through this field.
        agreed = FantasyUtils.isPrivacyAgreed(activity);
        context2 = activity.getApplicationContext();
    }

    /**
     * Starts the fallback activity named in the config, passing on the current extras.
     */
    public static boolean startFallback(Activity activity) {
        boolean hasStartDiy = false;
        final String fallback = AppConfig2.getInstance().getFallbackActivityClass();
        // An empty or null class name starts nothing and returns false.
        if (!TextUtils.isEmpty(fallback)) {
            hasStartDiy = true;
            Intent intent = new Intent();
            // Copies the extras of the intent that launched this activity onto the fallback
            // intent.
            intent.putExtras(activity.getIntent());
            try {
                Class<?> cls = Class.forName(fallback);
                intent.setClass(activity, cls);
            } catch (Exception e) {
                return false;
            }
            activity.startActivity(intent);
        }
        return hasStartDiy;
    }

    public static void markPrivacyAccepted(Context context){
        AppConfig2.getInstance().getPrivacyPreference().setAccepted(true);
    }

    /**
     * Builds host plus path and query, e.g. type "7" gives host +
     * "/policy/uri?packageName=<pkg>&countryCode=<cc>&languageCode=<lc>&versionCode=<vc>&type=7".
     */
    public static String buildPolicyUrl(Context context, String type){
        boolean useApi = AppConfig2.getInstance().isUseApiHost();

        StringBuilder device = new StringBuilder();
        String packageName = context.getPackageName();
        device.append("/policy/uri")
                .append("?packageName=").append(packageName)
                .append("&countryCode=").append(FantasyUtils.getCountryCode(context))
                .append("&languageCode=").append(FantasyUtils.getLanguageCode(context))
                .append("&versionCode=").append(PackageUtils.getPackageVersionCode(context, packageName))
                .append("&type=").append(type);

        // The config flag picks between the two hosts from DeviceIdentity.
        String policyHost = useApi? DeviceIdentity.getPolicyApiHost(context): DeviceIdentity.getPolicyHost(context);
        return policyHost + device.toString();
    }
}
