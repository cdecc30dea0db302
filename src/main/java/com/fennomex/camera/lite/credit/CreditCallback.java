/*
 * Receives the outcome of a credit check and any credit status reports.
 */
package com.fennomex.camera.lite.credit;

public interface CreditCallback {

    void onCreditChecked(boolean allowed);

    void onCreditStatus(CreditStatus status);
}
