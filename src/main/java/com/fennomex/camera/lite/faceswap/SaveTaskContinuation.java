/*
 * Continuation that runs after SaveResultCallable and turns a saved result into the next screen.
 * When the task delivered an ImagePathHolder, it records usage statistics for the current sticker
 * and opens the engine's edit screen with both image paths. It then hides the presenter's view
 * content and may show an interstitial ad. A null result or a null task leaves the screen
 * unchanged.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.AdPolicy;
import com.fennomex.camera.lite.model.ImagePathHolder;
import com.fennomex.camera.lite.store.StickerStatistics;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.Unit;

final class SaveTaskContinuation<TTaskResult, TContinuationResult> implements Continuation {
    final FaceSwapEditPresenter presenter;
    SaveTaskContinuation(FaceSwapEditPresenter faceSwapEditPresenter) {
        this.presenter = faceSwapEditPresenter;
    }

    @Override
    public Object then(Task task) {
        handleResult(task);
        return Unit.INSTANCE;
    }

    public final void handleResult(Task<ImagePathHolder> task) {
        String stickerId;
        ImagePathHolder imagePathHolder;
        if (task != null) {
            imagePathHolder = task.getResult();
        } else {
            imagePathHolder = null;
        }
        if (FaceSwapEditPresenter.getDebugEnabled(this.presenter)) {
            Log.d(FaceSwapEditPresenter.getLogTag(this.presenter), "FaceSwapEditPresenter->onSaveButtonListener  filePath->" + imagePathHolder);
        }
        if (imagePathHolder != null) {
            StickerInfo stickerInfo = FaceSwapEditPresenter.getStickerInfo(this.presenter);
            // Without sticker info the id becomes the text "null", which is then recorded and
            // passed to startEdit.
            stickerId = String.valueOf(stickerInfo != null ? stickerInfo.getStickerId() : null);
            StickerStatistics.setFaceswapId(stickerId);
            StickerStatistics.reportUsage();

            FaceSwapBridge engine = FaceSwapManager.INSTANCE.getEngine();
            if (engine != null) {
                // Skipped when no engine is registered, but the view content is still hidden
                // below.
                engine.startEdit(FaceSwapEditPresenter.getView(this.presenter).getContext(), imagePathHolder.getImagePath(), imagePathHolder.getNoMarkerImagePath(), "faceswap_edit_page", stickerId);
            }
            FaceSwapEditPresenter.getView(this.presenter).hideContent();
            // The ad is shown only when AdPolicy allows it for the save-button scene.
            if (AdPolicy.shouldShowInterstitial(AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER, 39)) {
                AdManager.getInstance(FaceSwapEditPresenter.getView(this.presenter).getContext()).showCachedAd(39);
            }
        }
    }
}
