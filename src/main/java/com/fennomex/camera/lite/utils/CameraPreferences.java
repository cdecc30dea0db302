/*
 * Keeps camera settings, first-run flags and tooltip states in the app's "cameraPref"
 * SharedPreferences file, behind one process-wide instance. getInstance opens the file on first
 * use with double-checked locking on INSTANCE. Every method reads the preferences field that
 * getInstance fills, and the instance is only handed out through getInstance. Reads and writes run
 * in synchronized blocks on a private lock, and writes use apply, which updates memory at once and
 * saves to disk in the background. The setters for crop, camera facing, flash mode, picture
 * quality and watermark also report to CameraLogger after the write.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.model.crop.CropType;
import org.dorravio.library.context.AccountKeys;

public class CameraPreferences {
    /**
     * Guards every preference access in this class. Java monitors are reentrant, so a method
     * holding it can call another that takes it again, as setFrontCamera does with isFrontCamera.
     */
    private final Object lock;

    /**
     * Built eagerly with preferences still null; getInstance fills preferences before returning
     * it.
     */
    private static final CameraPreferences INSTANCE = new CameraPreferences();

    private SharedPreferences preferences;

    private CameraPreferences() {
        lock = new Object();
    }

    public void setAutoSave(boolean state) {
        // Goes through setBooleanPref, and isAutoSave through getBooleanPref, so an unset
        // auto_save key reads as false.
        setBooleanPref("auto_save", state);
    }

    public boolean isAutoSave() {
        return getBooleanPref("auto_save");
    }

    public void setScreenshotsEnabled(boolean enable) {
        synchronized (lock) {
            preferences.edit().putBoolean("ScreenshotsEnabled", enable).apply();
        }
    }

    public boolean isScreenshotsEnabled() {
        synchronized (lock) {
            // Screenshots count as enabled while the key has never been written.
            return preferences.getBoolean("ScreenshotsEnabled", true);
        }
    }

    public static CameraPreferences getInstance() {
        // The outer null check avoids locking once the file is open. The inner check, under the
        // lock on INSTANCE, stops two threads that both saw null from each opening it.
        // AccountKeys.getContext must return a Context by the first call.
        if (INSTANCE.preferences == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.preferences == null) {
                    INSTANCE.preferences = AccountKeys.getContext().getSharedPreferences("cameraPref", Context.MODE_PRIVATE);
                }
            }
        }
        return INSTANCE;
    }

    public boolean hasKey(String key) {
        synchronized (lock) {
            // True once the key has been stored, whatever its value, so callers can tell an unset
            // flag from one written with its default.
            return preferences.contains(key);
        }
    }

    public void setBooleanPref(String key, boolean value) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public boolean getBooleanPref(String key) {
        synchronized (lock) {
            // Missing keys read as false here; the named getters below pass their own defaults,
            // several of which are true.
            return preferences.getBoolean(key, false);
        }
    }

    public boolean isFirstClickMode() {
        synchronized (lock) {
            // Defaults to true, so this flag reads as set until setFirstClickMode(false) is
            // called.
            return preferences.getBoolean("first_click_mode", true);
        }
    }

    public void setFirstClickMode(boolean mode) {
        setBooleanPref("first_click_mode", mode);
    }

    public boolean isFirstClickSetting() {
        synchronized (lock) {
            return preferences.getBoolean("first_click_setting", true);
        }
    }

    public void setFirstClickSetting(boolean mode) {
        setBooleanPref("first_click_setting", mode);
    }

    public void setFirstEnterCompletePage(boolean mode) {
        setBooleanPref("first_enter_complete_page", mode);
    }

    /**
     * Returns false on every call without reading preferences.
     */
    public boolean isDisabledFeature() {
        synchronized (lock) {
            return false;
        }
    }

    public boolean isVignetteEnabled() {
        synchronized (lock) {
            return preferences.getBoolean("VignetteState", false);
        }
    }

    public void setVignetteEnabled(boolean isChecked) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("VignetteState", isChecked);
            editor.apply();
        }
    }

    public boolean isVerticalHand() {
        synchronized (lock) {
            return preferences.getBoolean("verticalHand", true);
        }
    }

    public boolean isTutFilterEnabled() {
        synchronized (lock) {
            return preferences.getBoolean("TutFilter", true);
        }
    }

    public void setTutFilter(boolean isEnabled) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("TutFilter", isEnabled);
            editor.apply();
        }
    }

    public CropType getCropSetting() {
        synchronized (lock) {
            // An unset key passes an empty string to CropType.fromString, which decides what that
            // maps to.
            return CropType.fromString(preferences.getString("CropSetting", ""));
        }
    }

    public void setCropSetting(CropType cropType) {
        // Read before the new value is stored, so the log below can report old and new.
        CropType curCrop = getCropSetting();
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            // A null cropType is stored as an empty string, the same value an unset key reads as.
            editor.putString("CropSetting", null != cropType ? cropType.toString() : "");
            editor.apply();
        }
        // Logs only when both crops are known and differ. For example, CROP_TYPE_1_1 to
        // CROP_TYPE_16_9 logs camera_mode_1_1 and camera_mode_9_16, after the lock is released.
        if (null != curCrop && null != cropType && curCrop != cropType){
            CameraLogger.logEvent("camera_mode", cropTypeName(curCrop), cropTypeName(cropType));
        }
    }

    private String cropTypeName(CropType cropType) {
        if (null == cropType) {
            return null;
        }
        String modeName = null;
        switch (cropType) {
            case CROP_TYPE_4_3:
                modeName =  "camera_mode_3_4";
                break;
            case CROP_TYPE_1_1:
                modeName =  "camera_mode_1_1";
                break;
            case CROP_TYPE_16_9:
                modeName =  "camera_mode_9_16";
                break;
            // Crop types other than the three listed map to null.
            default:
                break;
        }
        return modeName;
    }

    public boolean isCameraTouchToCapture() {
        synchronized (lock) {
            return preferences.getBoolean("CameraTouchToCapture", false);
        }
    }

    public void setCameraTouchToCapture(boolean cameraTouchToCapture) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CameraTouchToCapture", cameraTouchToCapture);
            editor.apply();
        }
    }

    public void setNewFlashEye(boolean isEnabled) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("new_flash_eye", isEnabled);
            editor.apply();
        }
    }

    public boolean isNewFlashEye() {
        synchronized (lock) {
            return preferences.getBoolean("new_flash_eye", true);
        }
    }

    public boolean isBeautyFrontCamera() {
        synchronized (lock) {
            return preferences.getBoolean("BeautyFrontCamera", true);
        }
    }

    public boolean isBeautyBackCamera() {
        synchronized (lock) {
            return preferences.getBoolean("BeautyBackCamera", false);
        }
    }

    public int getCurrentMode() {
        synchronized (lock) {
            return preferences.getInt("CurrentMode", 0);
        }
    }

    public boolean isFrontCamera() {
        synchronized (lock) {
            return preferences.getBoolean("FrontCamera", false);
        }
    }

    public void setFrontCamera(boolean isFront) {
        int oldCam = 0;
        synchronized (lock) {
            // The old facing is read under the same lock as the write, as 1 for front and 0 for
            // back.
            oldCam = isFrontCamera() ? 1 : 0;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("FrontCamera", isFront);
            editor.apply();
        }
        // Logged on every call, even when isFront equals the old facing. The second value is
        // oldCam ^ 1, so an old 1 logs (1, 0) and an old 0 logs (0, 1), whatever isFront is.
        CameraLogger.logIntPair("camera_facing", oldCam, oldCam ^ 1);
    }

    public int getFlashMode() {
        synchronized (lock) {
            return preferences.getInt("FlashMode", 0);
        }
    }

    public void setFlashMode(int mode) {
        // Read before the write so both old and new modes can be logged.
        int oldMode = getFlashMode();
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("FlashMode", mode);
            editor.apply();
        }
        // Logged on every call, including when the mode is unchanged. flashModeName maps 0 to 3 to
        // auto, off, on and torch, and other values to null.
        CameraLogger.logEvent("flash_mode",
                flashModeName(oldMode), flashModeName(mode));
    }

    /**
     * 高画质模式
     * */
    public boolean isHighResolution() {
        // Read through getBooleanPref, so high resolution is off until it is set.
        return getBooleanPref("is_high_resolution");
    }

    /**
     * 设置是否是高画质模式
     * */
    public void setHighResolution(boolean isHigh) {
        setBooleanPref("is_high_resolution", isHigh);
    }

    public boolean isFirstClickHighResolution() {
        synchronized (lock) {
            return preferences.getBoolean("first_click_high_RESOLUTION", true);
        }
    }

    public void setFirstClickHighResolution(boolean mode) {
        setBooleanPref("first_click_high_RESOLUTION", mode);
    }

    public void setUgcPrivacyAgreed(boolean state) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("UgcPrivacyAgreeState", state);
            editor.apply();
        }
    }

    public boolean isUgcPrivacyAgreed() {
        synchronized (lock) {
            return preferences.getBoolean("UgcPrivacyAgreeState", false);
        }
    }

    public int getLastFlashMode() {
        synchronized (lock) {
            // Defaults to 1, which flashModeName calls off, while getFlashMode defaults to 0,
            // auto.
            return preferences.getInt("LastFlashMode", 1);
        }
    }

    public void setLastFlashMode(int mode) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("LastFlashMode", mode);
            editor.apply();
        }
    }

    public int getHdrMode() {
        synchronized (lock) {
            return preferences.getInt("HDRMode", 0);
        }
    }

    public void setHdrMode(int state) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("HDRMode", state);
            editor.apply();
        }
    }

    public int getCameraPictureQuality() {
        synchronized (lock) {
            // -1 marks a quality never chosen. CameraHelper's default size selection matches no
            // case for it and keeps its current size.
            return preferences.getInt("CameraPictureQuality", -1);
        }
    }

    public void setCameraPictureQuality(int quality) {
        int oldQuality = getCameraPictureQuality();
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("CameraPictureQuality", quality);
            editor.apply();
        }
        // No event for the first choice (old value -1) or an unchanged value. Otherwise codes 0 to
        // 2 log as high, standard and low, so going from 0 to 2 logs high and low.
        if (-1 != oldQuality && oldQuality != quality) {
            CameraLogger.logEvent("photo_quality",
                    pictureQualityName(oldQuality), pictureQualityName(quality));
        }
    }

    public boolean isCameraSdcardGuide() {
        synchronized (lock) {
            return preferences.getBoolean("CameraSdcardGuide", true);
        }
    }

    public void setCameraSdcardGuide(boolean isCameraSdcardGuide) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CameraSdcardGuide", isCameraSdcardGuide);
            editor.apply();
        }
    }

    public void setSaveInSdcard(boolean isOn) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("SaveInSDCard", isOn);
            editor.apply();
        }
    }

    public boolean isSaveInSdcard() {
        synchronized (lock) {
            return preferences.getBoolean("SaveInSDCard", true);
        }
    }

    /**
     * 设置底纹效果浮层是否显示
     * */
    public void resetArtFilterAdjustTooltip() {
        // Stores false, so isArtFilterAdjustTooltipShown returns false afterwards; before this it
        // returns true.
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ArtFilterAdjustTooltip", false);
            editor.apply();
        }
    }

    public boolean isArtFilterAdjustTooltipShown() {
       synchronized (lock) {
           return preferences.getBoolean("ArtFilterAdjustTooltip", true);
       }
    }
    public boolean isCameraGuideShown() {
        synchronized (lock) {
            return preferences.getBoolean("CameraGuideShow", false);
        }
    }

    /**
     * 水印设置
     *
     * @param watermark_enable 水印设置开后状态
     *
     */
    public void setWaterMarkEnable(boolean watermark_enable) {
        // Read before the write with a default of true, so turning the watermark off on a fresh
        // install logs true then false.
        boolean oldState = isWaterMarkEnabled();
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("WaterMarkEnable", watermark_enable);
            editor.apply();
        }
        // Only a real change is logged.
        if (oldState != watermark_enable) {
            CameraLogger.logBoolPair("auto_add_watermark", oldState, watermark_enable);
        }
    }

    /**
     * 水印设置
     *
     * @return 水印设置开关
     */
    public boolean isWaterMarkEnabled() {
        synchronized (lock) {
            return preferences.getBoolean("WaterMarkEnable", true);
        }
    }

    public void markEditFilterGuideShown() {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores true; no method here stores false under this key.
            editor.putBoolean("EditFilterGuideStatus", true);
            editor.apply();
        }
    }

    public boolean isEditFilterGuideShown() {
        synchronized (lock) {
            return preferences.getBoolean("EditFilterGuideStatus", false);
        }
    }

    public boolean isSpSnesEnabled() {
        synchronized (lock) {
            return preferences.getBoolean("sp_s_n_e_s", true);
        }
    }

    public boolean isEditToolTipShown() {
        synchronized (lock) {
            return preferences.getBoolean("EditToolTip", false);
        }
    }

    public void markEditToolTipShown() {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("EditToolTip", true);
            editor.apply();
        }
    }

    public void markRecentToolTipShown() {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RecentToolTip", true);
            editor.apply();
        }
    }

    public void markSaveToolTipShown() {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("SaveToolTip", true);
            editor.apply();
        }
    }

    public void setShutterSoundEnable(boolean shutterSound)  {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ShutterSoundEnable", shutterSound);
            editor.apply();
        }
    }

    public boolean isShutterSoundEnabled() {
        // When AppConfig2.silentShutter is set, the shutter sound reads as off without consulting
        // preferences, whatever setShutterSoundEnable stored.
        if (AppConfig2.silentShutter) {
            return false;
        }
        synchronized (lock) {
            return preferences.getBoolean("ShutterSoundEnable", true);
        }
    }

    public void setAutoMirror(boolean isAutoMirror) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("AutoMirror", isAutoMirror);
            editor.apply();
        }
    }

    public boolean isAutoMirror() {
        synchronized (lock) {
            return preferences.getBoolean("AutoMirror", true);
        }
    }

    public void setCameraCaptureDelaySound(int delay) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("CameraCaptureDelaySound", delay);
            editor.apply();
        }
    }

    public int getCameraCaptureDelaySound() {
        synchronized (lock) {
            // Reads 0 when no delay has been stored.
            return preferences.getInt("CameraCaptureDelaySound", 0);
        }
    }

    public void setBeautyBackCamera(boolean isBeauty) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("BeautyBackCamera", isBeauty);
            editor.apply();
        }
    }

    public void setBeautyFrontCamera(boolean isBeauty) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("BeautyFrontCamera", isBeauty);
            editor.apply();
        }
    }


    public void setBaseUri(String baseUri) {
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("BaseUri", baseUri);
            editor.apply();
        }
    }

    public String getBaseUri()  {
        synchronized (lock) {
            // An unset base URI reads as an empty string.
            return preferences.getString("BaseUri", "");
        }
    }

    private String flashModeName(int mode) {
        String flashModeName = null;
        // Codes 0 to 3 map to the names sent with flash_mode events; any other code gives null.
        switch (mode) {
            case 0:
                flashModeName = "auto";
                break;
            case 1:
                flashModeName = "off";
                break;
            case 2:
                flashModeName = "on";
                break;
            case 3:
                flashModeName = "torch";
                break;
            default:
                break;
        }
        return flashModeName;
    }

    private String pictureQualityName(int pictureQuality) {
        String qualityName = null;
        // Same 0, 1, 2 codes that CameraHelper's default size selection uses: 0 picks the largest
        // size, 2 the one halfway down the list. Other codes give null.
        switch (pictureQuality) {
            case 0:
                qualityName = "high";
                break;
            case 1:
                qualityName = "standard";
                break;
            case 2:
                qualityName = "low";
                break;
            default:
                break;
        }
        return qualityName;
    }
}
