package com.miralor.update;

public interface DownloadListener {
	void onDownloadCreate(long id);

	void onDownloadFailed(long id, String reason);

	void onDownloadOnWait(long id, int reason);

	void onDownloadPaused(long id);

	void onDownloadStart(long id);

	void onDownloadSuccess(long id, String fileName);

	void onProgressChanged(long id, long total, long downloaded);

	void onStartDownloadPrepared(long id, String fileName);

	public class SimpleDownloadListener implements DownloadListener {
		@Override
		public void onDownloadCreate(long id) {
		}

		/**
		 * Callback when a download has failed.
		 * 
		 * @param id
		 *            The id of down load task
		 * @param reason
		 *            The failure reason
		 */
		@Override
		public void onDownloadFailed(long id, String reason) {
		}

		/**
		 * Callback when a download has been on wait
		 * 
		 * @param id
		 *            The id of down load task
		 * @param reason
		 *            The waiting reason
		 */
		@Override
		public void onDownloadOnWait(long id, int reason) {
		}

		/**
		 * Callback when a download has been paused
		 * 
		 * @param id
		 *            The id of down load task
		 */
		@Override
		public void onDownloadPaused(long id) {
		}

		/**
		 * Callback when a download has been start
		 * 
		 * @param id
		 *            The ID of down load task
		 */
		@Override
		public void onDownloadStart(long id) {
		}

		/**
		 * Callback when a download has been success
		 * 
		 * @param id
		 *            The id of down load task
		 */
		@Override
		public void onDownloadSuccess(long id, String fileName) {
		}

		/**
		 * Callback when download progress changed
		 * 
		 * @param id
		 *            The id of down load task
		 */
		@Override
		public void onProgressChanged(long id, long loaded, long total) {
		}

		/**
		 * @param id
		 *            The id of down load task
		 * @param fileName
		 *            The filename of download task
		 */
		@Override
		public void onStartDownloadPrepared(long id, String fileName) {
		}
	}
}
