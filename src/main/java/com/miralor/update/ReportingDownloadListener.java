/*
 * Per-download listener that waits for its own download to end, detaches from the DownloadManager
 * and logs one download-end event with the outcome. The manager passes every download's events to
 * all listeners, so both handlers ignore ids other than the one given at construction.
 */
package com.miralor.update;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

class ReportingDownloadListener extends DownloadListener.SimpleDownloadListener {

	final String channel;
	final long downloadId;
	final DownloadManager downloadManager;
	final String fileName;
	final UpdateRecord owner;
	final boolean stealth;
	private long mDownloadId;
	private boolean mStealth;
	private String mFileName;

	ReportingDownloadListener(UpdateRecord owner, long downloadId,
			String fileName, boolean stealth, DownloadManager downloadManager,
			String channel) {
		this.owner = owner;
		this.downloadId = downloadId;
		this.fileName = fileName;
		this.stealth = stealth;
		this.downloadManager = downloadManager;
		this.channel = channel;
		mDownloadId = downloadId;
		mFileName = fileName;
		mStealth = stealth;
	}

	@Override
	public synchronized void onDownloadFailed(long pDownloadedId, String reason) {
		super.onDownloadFailed(pDownloadedId, reason);
		if (mDownloadId == pDownloadedId) {
			this.downloadManager.removeReporter(this);
			this.reportResult(pDownloadedId, false);
		}
	}

	@Override
	public synchronized void onDownloadSuccess(long downloadId, String fileName) {
		super.onDownloadSuccess(downloadId, fileName);
		if (mDownloadId == downloadId) {
			// Removing itself first means later notify calls no longer reach this instance.
			this.downloadManager.removeReporter(this);
			this.reportResult(downloadId, true);
		}
	}

	private void reportResult(long pDownloadId, boolean pSuccess) {

		// The event carries the stealth flag as "stealth" or "unstealth", the channel, the file
		// name, 1 or 0 for success, and the literal "NULL".
		EventLogger.logEvent(
				67305077,
				EventBundles.buildDownloadEndEvent(pDownloadId,
						this.mStealth ? "stealth" : "unstealth", this.channel,
						this.mFileName, pSuccess ? 1 : 0, "NULL"), false);
	}

}
