/*
 * Turns a Smaato ad response into success or failure on the owning loader, mapping SDK error codes
 * to stark ones.
 */
package org.galvalor.stark.smaato.adapter;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdResponse;
import com.smaato.soma.response.status.ResponseStatus;

import org.galvalor.stark.core.ErrorCode;

class SmaatoBannerLoadListener implements AdListenerInterface {
    final SmaatoBanner.SmaatoAdLoader loader;

    SmaatoBannerLoadListener(SmaatoBanner.SmaatoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveAd(AdDownloader bannerView, AdResponse errorInfo) {
        // Only an ERROR status fails, and any other status counts as success. For example,
        // NO_CONNECTION_ERROR maps to CONNECTION_ERROR, and any code without its own case becomes
        // UNSPECIFIED.
        if (errorInfo.getStatus() == ResponseStatus.ERROR) {
            ErrorCode errorCode;
            switch (errorInfo.getErrorCode()) {
                case UNKNOWN_PUBLISHER_OR_ADSPACE_ID:
                    errorCode = ErrorCode.NO_APPKEY;
                    break;
                case NO_CONNECTION_ERROR:
                    errorCode = ErrorCode.CONNECTION_ERROR;
                    break;
                case NO_AD_AVAILABLE:
                    errorCode = ErrorCode.NETWORK_NO_FILL;
                    break;
                default:
                    errorCode = ErrorCode.UNSPECIFIED;
                    break;
            }
            this.loader.fail(errorCode);
            return;
        }
        // Succeeds with the loader's own bannerView field; the downloader argument is not used.
        this.loader.succeed(this.loader.bannerView);
    }
}
