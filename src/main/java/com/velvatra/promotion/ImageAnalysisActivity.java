/*
 * Shows a loading screen with a progress ring while an analysis task gathers two image groups,
 * then switches to a list of those groups plus a computed summary. The presenter hands its task
 * back through setAnalysisTask, and the task's results arrive through showRecord. Tapping a group
 * converts its images on a background thread. The matching continuation then opens
 * ImageAnalysisDetailListActivity through openDetailPage, passing the beans through the
 * ImageAnalysisHolder singleton. When the detail page returns, onActivityResult uses
 * clickedPosition to find the tapped group and recomputes how much of it has been deleted. When
 * the activity finishes, releaseResources stops the task, drops the animators, clears the holder
 * and notifies close listeners.
 */
package com.velvatra.promotion;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.velvatra.promotion.model.ImageAnalysisBean;
import com.velvatra.promotion.widget.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AnalysisPresenter2;
import com.fennomex.camera.common.util.DialogUtils;
import unnamed.AnalysisItem;
import unnamed.AnalysisPresenter;
import unnamed.AnalysisTimePrefs;
import unnamed.AppUtils;
import unnamed.BottomSpacingItemDecoration;
import unnamed.ClickThrottle;
import unnamed.DuplicateGroupItem;
import unnamed.ImageAnalysisAdapter;
import unnamed.ImageAnalysisHolder;
import unnamed.ImageInfo;
import unnamed.InstallStatLogger;
import unnamed.PresenterView;
import unnamed.SimilarGroupItem;
import unnamed.StoragePermissionChecker;
import unnamed.SummaryItem;
import unnamed.SimpleDialog;

public class ImageAnalysisActivity extends Activity implements
		ImageAnalysisAdapter.ItemClickListener, View.OnClickListener, AnalysisPresenter2 {

	private RecyclerView recyclerView;
	/**
	 * These two layouts are package-private because LoadingAnimationListener swaps their
	 * visibility when the progress animation ends.
	 */
	View loadingLayout;
	View contentLayout;

	private CircularProgressBar progressBar;
	private PresenterView analysisTask;
	private ImageAnalysisAdapter adapter;

	/**
	 * The intent action, which tags every logged event; it stays null until applyIntent reads a
	 * non-null intent.
	 */
	String action = null;
	/**
	 * The start of the current timing phase; it is reset in onResume and again when loading ends,
	 * so each logged duration covers only one phase.
	 */
	long pageStartTime;
	private ObjectAnimator progressAnimator;
	private ObjectAnimator loadingAnimator;
	private SimpleDialog exitDialog;
	private TextView moreButton;
	private View bottomDesc;
	/**
	 * Set by onItemClick and read by both result handlers to find the group the detail page was
	 * opened for.
	 */
	private int clickedPosition;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the shared context the analysis loggers read (nothing else sets it)
		ImageAnalysisRegistry.appContext = getApplicationContext();
		setContentView(R.layout.screen_image_analysis_layout);
		// back
		findViewById(R.id.ivBack).setOnClickListener(this);

		if (AppUtils.isApiAtLeast19()) {
			getWindow().setFlags(1024, 1024);
		}

		// This check runs before initViews, so a page without permission finishes with nothing
		// else set up.
		if (!StoragePermissionChecker.hasStoragePermission(this)) {
			finish();
			return;
		}

		AnalysisTimePrefs.saveTimestamp(this, System.currentTimeMillis());
		initViews();

		// analysisTask is only assigned through setAnalysisTask, so if initCounter does not hand a
		// task back, the page stops here with views built but no task started.
		AnalysisPresenter presenter = new AnalysisPresenter(this);
		presenter.initCounter();
		if (analysisTask == null) return;

		analysisTask.onStart();
		applyIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		applyIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Logs the time spent on the display phase only when isTaskRunning reports false.
		if(!isTaskRunning()) {
			InstallStatLogger.logInstallEvent("i_a_page_display", System.currentTimeMillis() - pageStartTime, action);
		}

		// Resources are released only on a real finish, so an ordinary pause keeps the task and
		// animators alive.
		if (isFinishing()) {
			releaseResources();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageStartTime = System.currentTimeMillis();
	}

	private void initViews() {
		contentLayout = findViewById(R.id.view_content_layout);
		loadingLayout = findViewById(R.id.view_loading_layout);
		progressBar = (CircularProgressBar) findViewById(R.id.circular_progress_bar);
		recyclerView = (RecyclerView) findViewById(R.id.rv_list_view);
		bottomDesc = findViewById(R.id.tv_bottom_desc);
		moreButton = (TextView) findViewById(R.id.btn_manager_more_picture);
		moreButton.setOnClickListener(this);

		View adTitle = findViewById(R.id.tv_ad_title);
		if(!AppUtils.isAppInstalled(this)) {
			adTitle.setVisibility(View.VISIBLE);
		}

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ImageAnalysisAdapter(getApplicationContext());
		adapter.setItemClickListener(this);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new BottomSpacingItemDecoration(this));
		recyclerView.setItemViewCacheSize(3);

		if (AppUtils.isAppInstalled(this)) {
			bottomDesc.setVisibility(View.GONE);
		}

		// Moves the ring from 0 to 96 over ten seconds, decelerating, so it stays short of 100
		// until showRecord finishes it.
		progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", 0, 96);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.setDuration(10000);
		progressAnimator.start();
	}

	@Override
	public void onClick(final View view) {
		if (view.getId() == R.id.btn_manager_more_picture) {
			InstallStatLogger.logInstallEvent("i_a_more_image", action);
			AppUtils.openAnalysis(this, 0);
		} else if (R.id.ivBack == view.getId()) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if(isTaskRunning()) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes match those set by the continuations: 262 comes from the similar-image
		// page and 259 from the low-resolution page.
		if (resultCode == RESULT_OK) {
			if (requestCode == 262) {
				handleSimilarDeleted(data);
			} else if (requestCode == 259) {
				handleLowResolutionDeleted(data);
			}
		}
	}

	private void showExitDialog() {
		// The dialog is built once, on first use, and reused afterwards.
		if (exitDialog == null) {
			exitDialog = new SimpleDialog(this);
			exitDialog.setTitleRes(R.string.tips);
			exitDialog.setContent(R.string.image_analysis_exit_tip);
			exitDialog.setLeftButton(R.string.cancel, new CancelClickListener(this));
			exitDialog.setRightButton(R.string.ok, new ExitClickListener(this));
		}

		DialogUtils.showSafely(exitDialog);
	}

	final String getPageName() {
		return  isTaskRunning() ? "i_a_page_loading" : "i_a_page_display";
	}

	/**
	 * Delegates to the task's isCompleted() and is false when there is no task; getPageName,
	 * onPause and onBackPressed all depend on this value.
	 */
	public boolean isTaskRunning() {
		return analysisTask == null ? false : analysisTask.isCompleted();
	}

	private void applyIntent(final Intent intent) {
		if (intent == null) return;

		action = intent.getAction();
	}

	@Override
	public void setAnalysisTask(final PresenterView task) {
		analysisTask = task;
	}

	@Override
	public boolean isScanning() {
		// Tells the presenter whether this activity is finishing.
		return isFinishing();
	}

	@Override
	public synchronized void showRecord(@NonNull final AnalysisItem item) {
		if (adapter == null) return;

		adapter.addItem(item);
		if (adapter.getItemCount() == 2) {
			if (analysisTask != null) {
				analysisTask.onRelease();
			}

			SummaryItem summary = new SummaryItem();
			AnalysisItem child;
			for (int i = 0; i < 2; i++) {
				child = adapter.getItem(i);
				if (child == null) continue;

				// Type 1 items are read as duplicate groups, which supply both the current size
				// and the total size; type 2 items are read as similar groups.
				if (child.type == 1) {
					DuplicateGroupItem groupItem = (DuplicateGroupItem) child;
					summary.duplicateSize = groupItem.currentSize;
					summary.peakSize = groupItem.totalSize;
				}else if (child.type == 2) {
					SimilarGroupItem similarItem = (SimilarGroupItem) child;
					summary.similarSize = similarItem.currentSize;
				}
			}

			// Example: a duplicate size of 30, a total of 100 and a similar size of 20 give 50
			// analysed, a peak of 100 and a saved size of 50. If the two sizes summed to 120, the
			// peak would rise to 120 and the saved size would be 0, so the saved size is never
			// negative.
			final long analysisSize = summary.duplicateSize + summary.similarSize;
			if (analysisSize > summary.peakSize) {
				summary.peakSize = analysisSize;
			}
			summary.savedSize = summary.peakSize - analysisSize;
			String suggestPeekSize = getResources().getString(R.string.get_more_image_manager_function, AppUtils.formatSize(summary.peakSize));
			moreButton.setText(suggestPeekSize);

			adapter.addItem(summary);
			// While the ten-second animation is still going, it is cut short and re-run from its
			// current value up to 100 over half a second. LoadingAnimationListener then reveals
			// the content.
			if (progressAnimator.isRunning()) {
				final long currentPlayTime = progressAnimator.getCurrentPlayTime();
				// Listeners are removed first, so that calling end() here fires none added
				// earlier. The play time is restored afterwards so that getAnimatedValue returns
				// the value at the moment of cutting rather than 96.
				progressAnimator.removeAllListeners();
				progressAnimator.end();
				progressAnimator.setCurrentPlayTime(currentPlayTime);
				// continue from the current progress value, not from the 0..1 fraction
				progressAnimator.setFloatValues((Float) progressAnimator.getAnimatedValue(), 100);
				progressAnimator.setDuration(500);
				progressAnimator.addListener(new LoadingAnimationListener(this));
				progressAnimator.start();
			} else {
				// The animation has already stopped, so the layouts are swapped and the loading
				// time is logged directly.
				loadingLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				InstallStatLogger.logInstallEvent("i_a_page_loading", System.currentTimeMillis() - pageStartTime, action);
				pageStartTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Called only from onPause while finishing. After this runs, adapter and analysisTask are
	 * null, which the null checks in showRecord, onItemClick and isTaskRunning rely on.
	 */
	private void releaseResources() {
		if (analysisTask != null) {
			analysisTask.onStop();
			analysisTask = null;
		}

		if (loadingAnimator != null) {
			loadingAnimator.removeAllListeners();
			loadingAnimator = null;
		}

		if (progressAnimator != null) {
			progressAnimator.removeAllListeners();
			progressAnimator = null;
		}

		ImageAnalysisHolder.getInstance().clear();
		adapter = null;

		final Set<ImageAnalysisStateListener> listeners = ImageAnalysisRegistry.getListeners();
		if (listeners != null && listeners.size() > 0) {
			// Each listener hears onClose once and is removed, so the set is left empty.
			for (final Iterator<ImageAnalysisStateListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
				final ImageAnalysisStateListener listener = iterator.next();
				listener.onClose();
				iterator.remove();
			}
		}
	}

	private void handleLowResolutionDeleted(Intent data) {
		// Returns early unless the detail page sent back a delete_file_key of true.
		boolean isDelete = data == null || !data.getBooleanExtra("delete_file_key", false);
		if (isDelete) {
			return;
		}

		AnalysisItem item = adapter.getItem(clickedPosition);
		if (!(item instanceof DuplicateGroupItem)) {
			return;
		}

		DuplicateGroupItem groupItem = (DuplicateGroupItem) item;
		if (groupItem.items == null) {
			return;
		}

		// Only the first four images are checked, and baseSize is rebuilt from the ones whose
		// files are gone. Example: with image sizes 2, 3, 5, 1 and 4 where the second and fourth
		// files are missing, baseSize becomes 4. The fifth image is never looked at.
		int maxCount = groupItem.items.size() > 4 ? 4 : groupItem.items.size();
		groupItem.baseSize = 0;
		boolean isFileDeleted = false;
		for (int i = 0; i < maxCount; i++) {
			final ImageInfo imageInfo = groupItem.items.get(i);
			File file = new File(imageInfo.path);
			if (!file.exists()) {
				groupItem.baseSize += imageInfo.size;
				isFileDeleted = true;
			}
		}

		if (isFileDeleted) {
			refreshAdapter();
		}
	}

	private void refreshAdapter() {
		if(adapter != null) {
			adapter.updateSummary();
		}
	}

	private void handleSimilarDeleted(Intent data) {
		// Mirrors handleLowResolutionDeleted for the similar-image group that came back with
		// request code 262.
		boolean isDelete = data == null || !data.getBooleanExtra("delete_file_key", false);
		if (isDelete) {
			return;
		}

		AnalysisItem item = adapter.getItem(clickedPosition);
		if (!(item instanceof SimilarGroupItem)) {
			return;
		}

		SimilarGroupItem groupItem = (SimilarGroupItem) item;
		if (groupItem.items == null) {
			return;
		}

		int maxCount = groupItem.items.size() > 4 ? 4 : groupItem.items.size();
		groupItem.baseSize = 0;
		boolean isFileDeleted = false;
		for (int i = 0; i < maxCount; i++) {
			final ImageInfo imageInfo = groupItem.items.get(i);
			File file = new File(imageInfo.path);
			if (!file.exists()) {
				groupItem.baseSize += imageInfo.size;
				isFileDeleted = true;
			}
		}

		if (isFileDeleted) {
			refreshAdapter();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// Rapid repeated taps are dropped before any work starts.
		if (!ClickThrottle.isClickAllowed()) {
			return;
		}

		if (adapter == null) {
			return;
		}

		AnalysisItem item = adapter.getItem(position);
		if (item == null) {
			return;
		}

		if (item instanceof DuplicateGroupItem) {
			DuplicateGroupItem groupItem = (DuplicateGroupItem) item;
			final List items = groupItem.items;
			String title = getResources().getString(R.string.low_resolution_image_title);
			// continueWith runs the continuation even when the conversion fails, whereas the
			// similar branch uses onSuccess and runs only on success; both continuations run on
			// the UI thread.
			Task.callInBackground(new LowResolutionCallable(this, items)).continueWith(new LowResolutionContinuation(this, title, groupItem), Task.UI_THREAD_EXECUTOR);
		} else if (item instanceof SimilarGroupItem) {
			SimilarGroupItem groupItem = (SimilarGroupItem) item;
			final List items = groupItem.items;
			String title = getResources().getString(R.string.similar_image_title);
			Task.callInBackground(new SimilarImageCallable(this, items)).onSuccess(new SimilarImageContinuation(this, title, groupItem), Task.UI_THREAD_EXECUTOR);
		}
		// Recorded as soon as the tap is accepted, before the background conversion completes, so
		// it is ready when onActivityResult arrives.
		clickedPosition = position;
	}

	/**
	 * The bean list is too large to send as extras, so it is stored in the holder singleton for
	 * the detail page to read. Any failure while starting the page is swallowed and nothing opens.
	 */
	final void openDetailPage(final ArrayList<ImageAnalysisBean> itemList, final String title, final int style, final int requestCode, long totalSize) {
		try {
			ImageAnalysisHolder.getInstance().setItems(itemList);
			final Intent intent = new Intent(ImageAnalysisActivity.this, ImageAnalysisDetailListActivity.class);
			intent.putExtra("title_key", title);
			intent.putExtra("style_key", style);
			intent.putExtra("total_size_key", totalSize);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			//do nothing
		}
	}
}
