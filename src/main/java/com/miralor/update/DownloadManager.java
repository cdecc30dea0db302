/*
 * Base for a download backend: subclasses enqueue, cancel and query downloads and supply status
 * codes, while this class keeps the DownloadListeners and fans each event out to them. Listeners
 * are added and removed under the object's lock, and every notify method iterates over a copied
 * list, so a listener may remove itself from inside a callback. notifyDownloadSuccess also
 * broadcasts the finished download's package within this app before calling listeners.
 * clearUnUsedFiles prunes old files from the directory that getNeptuneDownloadDir picks.
 */
package com.miralor.update;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.miralor.core.UpdateManager;
import org.d.device.PathResolver;
import org.d.device.SystemUtils;
import org.bridevo.sharedpref.SharedPref;

public abstract class DownloadManager {
	public static final String ACTION_DOWNLOAD_SUCCESS = "com.miralor.action.download.success";
	/**
	 * Guarded by this object's monitor and read only through snapshotListeners.
	 */
	private List<DownloadListener> listeners = new ArrayList<DownloadListener>();

	public abstract void cancel(Context context, long downloadId);

	public abstract long enqueue(Context context, String title,
			String description, String mime, String destFileName,
			boolean allowedOverRoaming, boolean visibleIfIgnored);

	public abstract long enqueue(Context context, String url, String title,
			String mime, boolean allowedOverRoaming, boolean visibleIfIgnored);

	public boolean clearUnUsedFiles(Context context) {

		File neptuneDownloadDir = new File(getNeptuneDownloadDir(context));

		// Returns false when there is no directory to scan or it cannot be listed; otherwise it
		// returns true, even if some deletions fail.
		if (!neptuneDownloadDir.isDirectory() || !neptuneDownloadDir.exists()) {
			return false;
		}

		File[] files = neptuneDownloadDir.listFiles();
		if (files == null) {
			return false;
		}

		for (File file : files) {
			if (file != null) {
				// A name with no dot gives -1 and is treated as a non-.bdl file; the extension
				// check is case-insensitive, so ".BDL" is kept too.
				final int lastDotPos = file.getName().lastIndexOf('.');

				if ((lastDotPos > -1 && file
						.getName()
						.substring(lastDotPos)
						.toLowerCase().equals(".bdl"))) {
					// 不删除 .bdl 文件
				} else {
					// 15天前下载的文件删除掉
					final long CURRENT_TIME_INTERVAL = System
							.currentTimeMillis() - file.lastModified();
					// Age is measured from the last modification: 15 days is 1,296,000,000 ms, so
					// a file touched 16 days ago is deleted and one touched 14 days ago stays.
					if (CURRENT_TIME_INTERVAL > TimeUnit.DAYS.toMillis(15)) {
						try {
							// A failed delete is ignored and the loop moves on to the next file.
							PathResolver.forceDelete(file);
						} catch (IOException e) {
						}
					}
				}
			}
		}

		return true;
	}

	protected abstract boolean isDownloaded(Context context, long downloadId);

	public abstract boolean isDownloading(int mask);

	public abstract boolean isDownloading(Context context, long downloadId);

	public abstract File queryDownloadLocalFile(Context context, long downloadId);

	public String getNeptuneDownloadDir(Context context) {
		File downloadDir;

		// A checkPermission result of 0 counts as granted here and gives Downloads/<this app's
		// package>; otherwise the download folder under the app's own cache dir is used, which
		// needs no storage permission.
		if (SystemUtils.checkPermission(context,
				"android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
			File pathFile = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			downloadDir = new File(pathFile, context.getPackageName());
		} else {
			downloadDir = new File(context.getCacheDir(), "download");
		}
		return downloadDir.getAbsolutePath();
	}

	public abstract int queryDownloadStatus(Context context, long downloadId);

	public final void notifyDownloadCreate(long pDownloadId) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadCreate(pDownloadId);
		}
	}

	public final void notifyDownloadFailed(long pDownloadId, String reason) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadFailed(pDownloadId, reason);
		}
	}

	/**
	 * Notify there are any download that has been on wait
	 */
	public final void notifyDownloadOnWait(long pDownloadId, int reason) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadOnWait(pDownloadId, reason);
		}
	}

	public final void notifyDownloadPaused(long pDownloadId) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadPaused(pDownloadId);
		}
	}

	public final void notifyDownloadStart(long pDownloadId) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadStart(pDownloadId);
		}
	}

	public final void notifyDownloadSuccess(long pDownloadId, String fileLocation) {
		Context context = UpdateManager.getInstance().getContext();
		// The broadcast only goes out when some stored package's id matches this download;
		// listeners are called either way.
		String pkg = findPackageName(context, pDownloadId);
		if (!TextUtils.isEmpty(pkg)) {
			Intent i = new Intent(ACTION_DOWNLOAD_SUCCESS);
			i.putExtra("pkg", pkg);
			// setPackage limits delivery to receivers in this app.
			i.setPackage(context.getPackageName());
			context.sendBroadcast(i);
		}

		for (DownloadListener listener : snapshotListeners()) {
			listener.onDownloadSuccess(pDownloadId, fileLocation);
		}
	}

	public final void notifyProgressChanged(long pDownloadId, long total,
			long downloaded) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onProgressChanged(pDownloadId, total,
					downloaded);
		}
	}

	public final void notifyStartDownloadPrepared(long pDownloadId,
			String localFileName) {
		for (DownloadListener listener : snapshotListeners()) {
			listener.onStartDownloadPrepared(pDownloadId,
					localFileName);
		}
	}

	private synchronized Collection<DownloadListener> snapshotListeners() {

		// The copy is taken under the lock, so callbacks run without holding it, and a listener
		// that calls removeReporter during a callback does not disturb the loop in progress.
		return new ArrayList<DownloadListener>(this.listeners);
	}

	public synchronized boolean addReporter(DownloadListener pReporter) {
		// null is rejected; the same listener may be added twice and is then notified twice.
		if (pReporter == null) {
			return false;
		}
		return this.listeners.add(pReporter);
	}

	public synchronized boolean removeReporter(DownloadListener pReporter) {
		// Removes only the first occurrence.
		return this.listeners.remove(pReporter);
	}

	public abstract int statusFailed();

	public abstract int statusFinish();

	public abstract int statusPause();

	public abstract int statusStart();
	
	// Finds the package whose stored download id matches the given one
	private synchronized String findPackageName(Context context,long downloadId){
		// For example, a list [p1, p2] where only p2's file holds id 42 returns "p2" for download
		// 42. Packages without a stored id read as -1, and an absent list or no match gives null.
		List<String> list=SharedPref.getStringList(context, "bv", "a_a");
		if(list!=null){
			for (String pkg : list) {
				long id=SharedPref.getLong(context, DownloadInfoStore.prefsFileName(pkg), "id",-1);
				if(id==downloadId){
					return pkg;
				}
			}
		}
		return null;
	}
}
