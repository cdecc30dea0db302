/*
 * Reads each completed preview result and drives the owning camera's autofocus and still-capture
 * steps from it. updateFocusState compares the AF state with owner.captureState, reports focus
 * movement and completion, and posts delayed reset or timeout tasks. updateExposureState records
 * the AE state and advances owner.nextCaptureMode through a precapture wait until
 * captureStillPicture runs. All the state lives in Camera2Impl fields shared with the posted
 * tasks.
 */
package com.fennomex.camera.lite.model.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

class CaptureSessionCallback extends CameraCaptureSession.CaptureCallback {

    final Camera2Impl owner;

    CaptureSessionCallback(Camera2Impl camera2Impl) {
        owner = camera2Impl;
    }

    private void updateFocusState(CaptureResult result) {
        Integer curAfState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer curAeState = result.get(CaptureResult.CONTROL_AE_STATE);
        // Only captureState 5 does focus work: 0, 1 and 6 simply go back to 0, and 7 reapplies the
        // preview settings once.
        switch (owner.captureState) {
            case 0:
                owner.captureState = 0;
                break;
            case 1:
                owner.captureState = 0;
                break;
            case 5:
                // A move start is reported when the AF state changes to 1, and a move end when it
                // changes away from 1, so each transition is reported once.
                if (curAfState != null && curAfState.intValue() == 1 && curAfState.intValue() != owner.lastAfState) {
                    if (owner.autoFocusMoveCallback != null) {
                        owner.autoFocusMoveCallback.onAutoFocusMoving(true, null);
                    }

                } else if (curAfState != null && owner.lastAfState == 1 && curAfState.intValue() != owner.lastAfState && owner.autoFocusMoveCallback != null) {
                    owner.autoFocusMoveCallback.onAutoFocusMoving(false, null);
                }

                // An AF state identical to the previous result posts a reset task once, 400 ms
                // later; focusLocked keeps later results from posting more.
                if (curAfState != null && curAfState.intValue() == owner.lastAfState) {
                    if (!owner.focusLocked) {
                        owner.focusLocked = true;
                        owner.backgroundHandler.postDelayed(new AutoFocusResetTask(this), 400);
                    }
                } else {
                    // A converged state reports success to a waiting callback once, clears it and
                    // cancels the triggers; any other changed state arms a 400 ms timeout task
                    // instead.
                    boolean afConverged = false;
                    if (curAfState != null && (curAfState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || curAfState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED)) {
                        afConverged = true;
                    }
                    if (afConverged) {
                        if (!owner.focusLocked) {
                            if (owner.autoFocusCallback != null) {
                                owner.autoFocusCallback.onAutoFocus(true, null);
                                owner.autoFocusCallback = null;
                                owner.focusLocked = true;
                            }
                        }
                        owner.captureState = 0;
                        triggerAutoFocus();
                    } else {
                        if (!owner.focusLocked) {
                            owner.focusLocked = true;
                            owner.backgroundHandler.postDelayed(new AutoFocusTimeoutTask(this), 400L);
                        }
                    }
                }

                break;
            case 6:
                owner.captureState = 0;
                break;
            case 7:
                owner.captureState = 0;
                try {
                    // The preview request is rebuilt with the common settings and sent again as
                    // the repeating request, then the sleep blocks the thread delivering this
                    // result for 200 ms; access and state errors are ignored.
                    owner.applyCommonSettings(owner.previewRequestBuilder, false);
                    if (null != owner.captureSession) {
                        owner.captureSession.setRepeatingRequest(owner.previewRequestBuilder.build(),
                                owner.captureCallback, owner.backgroundHandler);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (CameraAccessException | IllegalStateException e) {
                }
                break;
        }
        // Updated last so the comparisons above saw the previous result's state.
        if (curAfState != null && curAfState.intValue() != owner.lastAfState) {
            owner.lastAfState = curAfState.intValue();
        }
    }


	@Override
	public void onCaptureCompleted(@NonNull CameraCaptureSession session,
			@NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
		// Results arriving after the owner's session is cleared are dropped.
		if (session == null || owner.captureSession == null)
			return;

		updateFocusState(result);
		updateExposureState(result);
	}

	@Override
	public void onCaptureProgressed(@NonNull CameraCaptureSession session,
			@NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
	}

    private void updateExposureState(CaptureResult result) {
        Integer curAeState = result.get(CaptureResult.CONTROL_AE_STATE);
        Integer curAfState = result.get(CaptureResult.CONTROL_AF_STATE);
	    owner.aeState = curAeState;
        // pendingFlag is true whenever AF is not passively scanning, including when the AF state
        // is missing; mode 2 and PreviewRestartTask read it.
        boolean afScanning = false;
        if (curAfState != null && curAfState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
            afScanning = true;
        }
	    if (afScanning) {
		    owner.pendingFlag = false;
	    } else {
		    owner.pendingFlag = true;
	    }
        // Mode 2 waits for scanning to stop before prepareCapture, mode 3 waits for the AE
        // precapture phase, and mode 4 waits for it to end before the still capture.
        switch (owner.nextCaptureMode) {
            case 0:
            case 1:
                break;

            case 2: {
                if (owner.pendingFlag) {
                    owner.nextCaptureMode = 0;
                    owner.prepareCapture();
                }
            }
            break;

            case 3: {
                // A known AE state other than PRECAPTURE moves on only 1300 ms after
                // lastCaptureTime; a missing or PRECAPTURE state moves on at once and restarts the
                // clock.
                if (curAeState != null && curAeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    if (owner.lastCaptureTime != -1 && System.currentTimeMillis() - owner.lastCaptureTime >= 1300) {
                        owner.nextCaptureMode = 4;
                        owner.lastCaptureTime = System.currentTimeMillis();
                    }
                } else {
                    owner.nextCaptureMode = 4;
                    owner.lastCaptureTime = System.currentTimeMillis();
                }
                break;
            }

            case 4:
                // The picture is taken once AE leaves PRECAPTURE, or after 1200 ms if it stays.
                // Example: clock set at 1000 ms, PRECAPTURE results at 1500 and 2300 ms give 500
                // then 1300 ms, so capture happens at 2300.
                if (curAeState != null && curAeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    if (owner.lastCaptureTime != -1 && System.currentTimeMillis() - owner.lastCaptureTime >= 1200) {
                        owner.captureStillPicture();
                        owner.nextCaptureMode = 0;
                    }
                } else {
                    owner.captureStillPicture();
                    owner.nextCaptureMode = 0;
                }
                break;
        }
    }

    /**
     * Sends the cancel triggers in one capture, then reverts to idle ones; leaving CANCEL in the
     * builder would resend it with every preview frame.
     */
    final void triggerAutoFocus() {
        owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
        owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        owner.applyCommonSettings(owner.previewRequestBuilder, false);
        // Flash setting 2 keeps AE on but forces the flash off for these requests.
        if (owner.flashModeSetting == 2) {
            owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            owner.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        try {
            if (null != owner.captureSession) {
                owner.captureSession.capture(owner.previewRequestBuilder.build(),
                        owner.captureCallback, owner.backgroundHandler);
                // Reset only after the one-off capture, so the repeating request below carries
                // idle triggers.
                owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                owner.captureSession.setRepeatingRequest(owner.previewRequestBuilder.build(),
                        owner.captureCallback, owner.backgroundHandler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
        }
    }


}
