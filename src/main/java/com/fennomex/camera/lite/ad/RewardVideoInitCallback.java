/*
 * Receives the result of a reward ad preload and ignores it, whether it succeeded or failed.
 */
package com.fennomex.camera.lite.ad;

class RewardVideoInitCallback implements org.galvalor.stark.openapi.BooleanCallback {

    final RewardVideoAdManager manager;

    RewardVideoInitCallback(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean isSuccess) {

    }
}
