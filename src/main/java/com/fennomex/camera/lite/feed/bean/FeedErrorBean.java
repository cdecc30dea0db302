/*
 * Describes a feed error state as an immutable value made of a code, a message, an image url and
 * whether a retry is offered. equals and hashCode both cover all four fields, so two beans built
 * from the same values compare equal and hash alike.
 */
package com.fennomex.camera.lite.feed.bean;

import kotlin.jvm.internal.Intrinsics;

public final class FeedErrorBean {

    private final int errCode;

    public final int getErrCode() {
        return this.errCode;
    }

    private final String errMsg;

    public final String getErrMsg() {
        return this.errMsg;
    }

    private final String errImgUrl;

    public final String getErrImgUrl() {
        return this.errImgUrl;
    }

    private final boolean canRetry;

    public final boolean getCanRetry() {
        return this.canRetry;
    }

    public FeedErrorBean(int errCode, String errMsg, String errImgUrl, boolean canRetry) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.errImgUrl = errImgUrl;
        this.canRetry = canRetry;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FeedErrorBean) {
                FeedErrorBean otherBean = (FeedErrorBean) other;
                // Intrinsics.areEqual treats two null strings as equal, so beans that have no
                // message or no image still match.
                if (errCode == otherBean.errCode && Intrinsics.areEqual(errMsg, otherBean.errMsg)
                        && Intrinsics.areEqual(errImgUrl, otherBean.errImgUrl)
                        && canRetry == otherBean.canRetry) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields together with multiplier 31, and a null string adds 0. For code 2, both
        // strings null and canRetry true, the steps give 62, then 1922, then 59582, and adding 1
        // gives 59583.
        int hash = Integer.hashCode(errCode) * 31;
        String errMsg = this.errMsg;
        int result = (hash + (errMsg != null ? errMsg.hashCode() : 0)) * 31;
        String errImgUrl = this.errImgUrl;
        result = (result + (errImgUrl != null ? errImgUrl.hashCode() : 0)) * 31;
        boolean canRetry = this.canRetry;
        int retryHash = canRetry ? 1 : 0;
        if (canRetry) {
            retryHash = 1;
        }
        return result + retryHash;
    }

    @Override
    public String toString() {
        return "FeedErrorBean(errCode=" + errCode + ", errMsg=" + errMsg
                + ", errImgUrl=" + errImgUrl + ", canRetry=" + canRetry + ")";
    }
}
