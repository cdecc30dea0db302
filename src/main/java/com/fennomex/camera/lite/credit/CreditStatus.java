/*
 * Status values reported through CreditCallback.onCreditStatus; NOT_ENOUGH_MONEY is the only one.
 */
package com.fennomex.camera.lite.credit;

public enum CreditStatus {

    NOT_ENOUGH_MONEY,

    ;
}
