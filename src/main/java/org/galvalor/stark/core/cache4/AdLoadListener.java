/*
 * Error callback base. notifyError forwards the code to onErrorMessage with an empty message.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;

public abstract class AdLoadListener {
    public void notifyError(ErrorCode errorCode) {
        onErrorMessage(errorCode, "");
    }

    public abstract void onErrorMessage(ErrorCode errorCode, String errorMsg);

    public abstract void onErrorCode(int errorCode);
}
