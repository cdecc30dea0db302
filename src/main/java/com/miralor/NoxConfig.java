/*
 * Holds the settings and hooks an app gives the update library. A subclass supplies the app key,
 * version and downloader, and may override defaults for intervals, retries, notifications,
 * dialogs, toasts and link opening. The image loader and downloader are created lazily on first
 * request, under a lock on this config, and then kept. Every boolean hook except shouldNotify
 * returns false by default.
 */
package com.miralor;

import app.install.core.DefaultImageLoader;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.miralor.core.NotificationShower.NotificationBean;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadManager;


import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

public abstract class NoxConfig {

  private DownloadManager downloader;
  private ImageLoader imageLoader;

  /**
   * Builds an instance through the no-argument constructor, even a private one, and returns null
   * on any failure, including a missing class. The cast to T is unchecked, so a wrong type only
   * fails where the caller assigns the result.
   */
  public static <T> T newInstanceOf(String className) {
    T result = null;
    try {
      Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
      constructor.setAccessible(true);
      result = (T) constructor.newInstance();
    } catch (Exception ignored) {
    }
    return result;
  }

  public ImageLoader getImageLoader() {
    if (imageLoader == null) {
      synchronized (this) {
        // Checked again inside the lock, so two threads that both saw null create only one loader.
        if (imageLoader == null) {
          // Use the Glide-based loader when it is available, otherwise the built-in one.
          try {
            Class<?> clazz = Class.forName("com.miralor.glide.NoxGlide");
            // getInstance is invoked as a static method, hence the null receiver. Any reflection
            // failure, or a result that is not an ImageLoader, falls back to DefaultImageLoader.
            imageLoader = (ImageLoader) clazz.getDeclaredMethod("getInstance").invoke(null);
          } catch (Exception e) {
            imageLoader = new DefaultImageLoader();
          }
        }
      }
    }
    return imageLoader;
  }

  protected abstract DownloadManager createDownloader();

  public DownloadManager getDownloader() {
    if (downloader == null) {
      synchronized (this) {
        if (downloader == null) {
          downloader = createDownloader();
          // When the subclass returns null, the downloader is built by class name. If that also
          // fails, the field stays null and the next call tries both steps again.
          if (downloader == null) {
            //Downloader impl extension
            downloader = NoxConfig.newInstanceOf("org.neptune.ext.download.ApolloDownloader");
          }
        }
      }
    }
    return downloader;
  }
   
  public boolean shouldNotify(Context context, NotificationBean notificationBean) {
    return true;
  }

  public boolean shouldOpenLink(Context context, String link) {
    return false;
  }

  public abstract String getAppKey();
  
  public abstract int getAppVersion();
  
  public Drawable getDefaultIcon(Context context){
	  return null;
  }

  public BackClickListener getUpdateListener(){
	  return null;
  }
  
  public long getUpdateIntervalMillis() {
    // The default is 8 hours, which is 28,800,000 ms.
    return TimeUnit.HOURS.toMillis(8);
  }

  public int getRetryCount(){
	  // By default 4 retries are allowed, spaced 4 hours (14,400,000 ms) apart.
	  return 4;
  }
  
  public long getRetryIntervalMillis() {
    return TimeUnit.HOURS.toMillis(4);
  }

  public long getCacheExpiryMillis() {
    // The default is 48 hours, which is 172,800,000 ms.
    return TimeUnit.HOURS.toMillis(48);
  }

  public NotificationHandler getNotifier(Context context, NoxInfo noxInfo) {
    return null;
  }

  public NotificationHandler getActivityNotifier(Activity activity, NoxInfo noxInfo) {
    return null;
  }

  public NotificationBuilder getNotificationHandler(NotificationBean noxInfo) {
    return null;
  }

  public boolean shouldSkipUpdate(Context context, NoxInfo noxInfo){
	  return false;
  }
  
  public boolean isWifiOnly(Context context){
	  return false;
  }

  public boolean isSilentUpdateAllowed(Context context){
	  return false;
  }

  /**
   * The NoxInfo is marked Nullable, so an override must handle a null argument.
   */
  public boolean shouldForceUpdate(Context context, @Nullable NoxInfo noxInfo){
	  return false;
  }
  
  public boolean canInstall(Context context, NoxInfo noxInfo){
	  return false;
  }
  
  /** The small icon of update notifications: the app's icon. */
  public int getSmallIcon() {
    // Reads the context held by UpdateManager, which receives the Application in Nox.init, so this
    // should only be called after init.
    return UpdateManager.getInstance().getContext().getApplicationInfo().icon;
  }

  public Drawable getDialogIcon(Context context) {
    // Falls back to getDefaultIcon, so overriding only that method changes both icons; by default
    // both are null.
    return getDefaultIcon(context);
  }

  public ImageLoader getDialogImageLoader() {
    return getImageLoader();
  }

  /** How long a skipped update stays quiet. */
  public long getSkipInterval() {
    // 24 hours is 86,400,000 ms. Repeat prompts use the same default gap, while forced prompts may
    // come every 4 hours.
    return TimeUnit.HOURS.toMillis(24);
  }

  /** The least time between two prompts of one update. */
  public long getShowInterval() {
    return TimeUnit.HOURS.toMillis(24);
  }

  /** The least time between two forced prompts. */
  public long getForceShowInterval() {
    return TimeUnit.HOURS.toMillis(4);
  }

  /** How often one update is offered at most. */
  public int getMaxShowCount() {
    return 3;
  }

  /** The app's own update dialog, or null for the library's. */
  public UpdateDialog getContextDialog(Context context, NoxInfo noxInfo) {
    return null;
  }

  public UpdateDialog getActivityDialog(Activity activity, NoxInfo noxInfo) {
    return null;
  }

  /** True when the app showed the toast itself. */
  public boolean handleDownloadToast(Context context, NoxInfo noxInfo) {
    return false;
  }

  public boolean handleInstallToast(Context context, NoxInfo noxInfo) {
    return false;
  }

  public boolean handleNoUpdateToast(Context context, NoxInfo noxInfo) {
    return false;
  }

  public boolean handleManualCheckToast(Context context) {
    return false;
  }

  /** True when the app opened the address itself. */
  public boolean openUrl(Context context, String url) {
    // Returns shouldOpenLink's answer, which is false by default, so overriding either method
    // changes the result.
    return shouldOpenLink(context, url);
  }

  public boolean isUpdateEnabled(Context context, NoxInfo noxInfo) {
	  return false;
  }
}
