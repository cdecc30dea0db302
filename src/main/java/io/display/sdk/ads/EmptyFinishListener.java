/*
 * A finish listener whose onFinish does nothing at all.
 */
package io.display.sdk.ads;

final class EmptyFinishListener extends BaseAd.OnFinishListener {
    @Override
    public void onFinish() {
    }
}
