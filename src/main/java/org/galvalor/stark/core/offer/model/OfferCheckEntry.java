/*
 * Holds the outcome of an offer check: a success flag, log id, error code and message, and the
 * returned offer resource ids.
 */
package org.galvalor.stark.core.offer.model;

import java.util.ArrayList;

public class OfferCheckEntry {
    public boolean isSuccess = false;
    public String logId;
    /**
     * Starts at -1, so an entry that was never filled in is never successful.
     */
    public int errorCode = -1;
    public String errorMsg;
    public ArrayList<String> offerResourceIds;

    /**
     * Needs both the flag set and an error code of exactly 0.
     */
    public boolean isSuccessful() {
        return errorCode == 0 && isSuccess;
    }

    @Override
    public String toString() {
        return "StarkOfferCheckEntry{" +
                "isSuccess=" + isSuccess +
                ", logId='" + logId + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", offerResourceIdsList=" + offerResourceIds.toString() +
                '}';
    }
}
