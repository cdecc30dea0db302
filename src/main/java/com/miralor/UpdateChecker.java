/*
 * Decides whether an offered update, described by a NoxInfo, has to be downloaded, records it and
 * may start the download. checkInBackground runs checkAndUpdate on a Bolts background thread
 * through CheckUpdateCallable. CheckUpdateContinuation then calls the subclass's onUpdateReady on
 * the UI thread when the result is true. checkAndUpdate consults isInstallPending and canUpdate,
 * then needsDownload. When no download is needed, markUpdateSkipped queues the stored download
 * info.
 */
package com.miralor;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;
import com.miralor.update.UpdateQueue;
import com.miralor.update.UpdateRecord;

import app.market.MarketHelper;
import app.install.core.PackageFiles;

import java.io.File;

import org.d.device.PackageUtils;

public abstract class UpdateChecker {
  public final Context context;
  private String sourceTag;
  
  public UpdateChecker(Context context, String tag) {
	  this.context = context;
	  this.sourceTag = tag;
  }

  private boolean needsDownload(NoxInfo noxInfo) {
    boolean shouldDownload = false;
    // Requires a download URL or a true preferGooglePlay. For a package that is not installed, an
    // offered code of 12 against a cached APK with code 11 gives true, and so does 12 against 12,
    // because the test is >=.
    if (!TextUtils.isEmpty(noxInfo.download_url) || preferGooglePlay(context, noxInfo)) {
      if (!PackageUtils.isPackageInstalled(context, noxInfo.package_name)) {
        File apkFile = PackageFiles.getApkFile(context, noxInfo);
        if (apkFile == null || !apkFile.exists()) {
          shouldDownload = true;
        } else {
          shouldDownload = noxInfo.version_code >= PackageFiles.getApkVersionCode(context, apkFile.getAbsolutePath());
        }
      } else {
        // An installed version newer than the offered one gives false.
        if (noxInfo.version_code < PackageUtils.getPackageVersionCode(context, noxInfo.package_name)) {
          shouldDownload = false;
        } else {
          File apkFile = PackageFiles.getApkFile(context, noxInfo);
          if (apkFile == null || !apkFile.exists()) {
            shouldDownload = true;
          } else {
            // A cached APK signed differently from the installed package, or one where either
            // signature cannot be read, is downloaded again whatever its version.
            String key1 = PackageFiles.getApkKey(context, noxInfo.package_name);
            String key2 = PackageFiles.getApkSignature(context, apkFile.getAbsolutePath());
            if (key1 == null || key2 == null || !key1.equals(key2)) {
              shouldDownload = true;
            } else {
              shouldDownload = noxInfo.version_code >= PackageFiles.getApkVersionCode(context, apkFile.getAbsolutePath());
            }
          }
        }
      }
    } else {
      shouldDownload = false;
    }
    return shouldDownload;
  }

  private boolean isInstallPending(NoxInfo noxInfo) {
    DownloadInfo2 info;
    boolean shouldInstall = false;
    info = DownloadInfoStore.loadInfo(context, noxInfo.package_name);
    // loadInfo's result is dereferenced without a null check, and flags above -1 count as stored
    // info. With no stored info the install counts as pending; otherwise it is pending only if the
    // UpdateQueue holds the matching item.
    final boolean hasInfo = info.flags > -1;
    if (hasInfo) {
      shouldInstall = UpdateQueue.getInstance(context).contains(UpdateQueue.toItem(info));
    } else {
      shouldInstall = true;
    }
    return shouldInstall;
  }

  /**
   * Set when the checker is constructed; NotificationShower copies it onto each notification bean.
   */
  private long createTime = System.currentTimeMillis();
  
  public long getCreateTime(){
	  return createTime;
  }

public String getSourceTag() {
	return sourceTag;
}
  
  /**
   * Returns at once; onUpdateReady, if it is called, runs later on the UI thread.
   */
  public final void checkInBackground(NoxInfo info) {
	 Task.callInBackground(new CheckUpdateCallable(this, info))
	 .continueWith(new CheckUpdateContinuation(this, info), Task.UI_THREAD_EXECUTOR);
  }
  
  protected boolean checkAndUpdate(NoxInfo noxInfo) {
	// A flags value of -1 ends the check before any stored state is read.
	if (noxInfo.flags == -1){
		return false;
	} 
	
    boolean shouldInstall = false;
    shouldInstall = isInstallPending(noxInfo);
    if (shouldInstall&&noxInfo.canUpdate()) {
      boolean shouldDownload = needsDownload(noxInfo);
      if (shouldDownload) {
        UpdateRecord record = UpdateRecord.getInstance(context);
        record.addPackage(noxInfo.package_name);
        // The record is saved even when shouldDownloadNow is false and no download starts here.
        record.save(noxInfo.package_name, noxInfo.version_code, noxInfo.flags, getSourceTag());
        if (noxInfo.shouldDownloadNow()) {
          PackageFiles.startDownload(context, noxInfo);
        }
      } else {
        markUpdateSkipped(context, noxInfo);
      }
      // The result says whether a download was needed, not whether one started, and it decides
      // whether onUpdateReady runs.
      return shouldDownload;
    } else {
      return false;
    }
  }
	  
  public final void onNoUpdate(NoxInfo info) {
    // Runs synchronously on the caller's thread and drops the result, so onUpdateReady is not
    // called from here.
    checkAndUpdate(info);
  }
  
  public abstract void onUpdateReady(NoxInfo info);
  
  private void markUpdateSkipped(Context context, NoxInfo info){
	  DownloadInfo2 downloadInfo = DownloadInfoStore.loadInfo(context, info.package_name);
	  // Nothing is queued when no download info is stored.
	  if(downloadInfo.flags==-1)return;
	  UpdateQueue.Item item = UpdateQueue.toItem(downloadInfo);
	  UpdateQueue.getInstance(context).add(item);
	  return;
  }

  private boolean preferGooglePlay(Context context, NoxInfo noxInfo) {
    // Returns true whenever the NoxInfo does not prefer Play; otherwise it returns true only if
    // MarketHelper says Play can update the package.
    return !noxInfo.preferUpdateThroughGP() || MarketHelper.canUpdateViaPlayStore(context, noxInfo);
  }
}
