/*
 * Holds the outcome of an offer upload; unlike OfferCheckEntry, errorCode starts at 0 and there is
 * no combined success check.
 */
package org.galvalor.stark.core.offer.model;

public class OfferUploadEntry {
    public boolean isSuccess = false;
    public String logId;
    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "StarkOfferUploadEntry{" +
                "isSuccess=" + isSuccess +
                ", logId='" + logId + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
