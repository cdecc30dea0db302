/*
 * Carries a string code and message for a failed strategy or offer request and maps the code onto
 * ErrorCode values in two ways: toErrorCode for strategy updates and toOfferErrorCode for offer
 * updates. Both mappings agree on the 1xxx, 2xxx and most 32xx codes. They split on the 300x
 * codes, which map to UPDATE_STRATEGY_FAIL_* or UPDATE_OFFER_FAIL_*, and each mapping knows a few
 * codes the other does not. The class extends Throwable rather than Exception, so it is a checked
 * type that a catch of Exception does not intercept.
 */
package org.galvalor.stark.core.cache;

import org.galvalor.stark.core.ErrorCode;

public class StrategyException extends Throwable {

    /**
     * Static, so it is shared by all instances. toString prepends it to every output.
     */
    private static String prefix = "";
    public String code;
    /**
     * super() is called without a message, so getMessage() returns null and the text lives only in
     * this public field.
     */
    public String message;

    public StrategyException(String code) {
        // Delegates with an empty message.
        this(code, "");
    }

    public StrategyException(String code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public ErrorCode toErrorCode() {
        // A switch on a String throws NullPointerException when code is null. Any unlisted code
        // falls to UPDATE_STRATEGY_FAIL. For example, "3202" gives NETWORK_NO_FILL, while "3208"
        // has no case here and gives UPDATE_STRATEGY_FAIL. Codes 3004, 3005 and 3007 all end in
        // POSITION_STRATEGY_NOT_EXISTS.
        switch (code) {
            case "1101":
            case "1000":
                return ErrorCode.SERVER_ERROR;
            case "1102":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_SIGN_VALID;
            case "2000":
                return ErrorCode.NETWORK_INVALID_PARAMETER;
            case "2002":
            case "2001":
                return ErrorCode.NETWORK_RETURN_NULL_RESULT;
            case "3201":
                return ErrorCode.CONNECTION_ERROR;
            case "3202":
                return ErrorCode.NETWORK_NO_FILL;
            case "3203":
                return ErrorCode.NETWORK_RETURN_NULL_RESULT;
            case "3206":
                return ErrorCode.NETWORK_TIMEOUT;
            case "3207":
                return ErrorCode.UPDATE_STRATEGY_FAIL_DEF;
            case "3212":
                return ErrorCode.ERROR_STRATEGY_JIT_CLOSE;
            case "3209":
                return ErrorCode.ERROR_HTTP_ERROR;
            case "3210":
                return ErrorCode.ERROR_NETWORK;
            case "3211":
                return ErrorCode.ERROR_ZEUS_FAILED;
            case "3001":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_POSITION_NOT_EXISTS;
            case "3002":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_APP_NOT_EXISTS;
            case "3003":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_ADSOURCE_NOT_EXISTS;
            case "3005":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_POSITION_STRATEGY_NOT_EXISTS;
            case "3006":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_POSITION_IS_CLOSE;
            case "3008":
                return ErrorCode.ERROR_UNIT_JIT_STOPPED;
            case "3009":
                return ErrorCode.ERROR_UNIT_JIT_STOPPED_V5DEF;
            case "3004":
            case "3007":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_POSITION_STRATEGY_NOT_EXISTS;
            default:
                return ErrorCode.UPDATE_STRATEGY_FAIL;
        }
    }

    public ErrorCode toOfferErrorCode() {
        // A null code throws NullPointerException here as well. Codes 3207, 3212, 3008 and 3009
        // have no offer case and fall to UPDATE_OFFER_FAIL. "3208" appears only in this mapping,
        // where it gives UPDATE_OFFER_FAIL_CACHE.
        switch (code) {
            case "1101":
            case "1000":
                return ErrorCode.SERVER_ERROR;
            case "1102":
                return ErrorCode.UPDATE_STRATEGY_FAIL_SERVER_SIGN_VALID;
            case "2000":
                return ErrorCode.NETWORK_INVALID_PARAMETER;
            case "2002":
            case "2001":
                return ErrorCode.NETWORK_RETURN_NULL_RESULT;
            case "3201":
                return ErrorCode.CONNECTION_ERROR;
            case "3202":
                return ErrorCode.NETWORK_NO_FILL;
            case "3203":
                return ErrorCode.NETWORK_RETURN_NULL_RESULT;
            case "3206":
                return ErrorCode.NETWORK_TIMEOUT;
            case "3208":
                return ErrorCode.UPDATE_OFFER_FAIL_CACHE;
            case "3209":
                return ErrorCode.ERROR_HTTP_ERROR;
            case "3210":
                return ErrorCode.ERROR_NETWORK;
            case "3211":
                return ErrorCode.ERROR_ZEUS_FAILED;

            case "3001":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_POSITION_NOT_EXISTS;
            case "3002":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_APP_NOT_EXISTS;
            case "3003":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_ADSOURCE_NOT_EXISTS;
            case "3005":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_POSITION_STRATEGY_NOT_EXISTS;
            case "3006":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_POSITION_IS_CLOSE;

            case "3004":
            case "3007":
                return ErrorCode.UPDATE_OFFER_FAIL_SERVER_POSITION_STRATEGY_NOT_EXISTS;
            default:
                return ErrorCode.UPDATE_OFFER_FAIL;
        }
    }

    public boolean isUnitJitStopped() {
        // Only "3008" counts; "3009", which toErrorCode maps separately, returns false. Because
        // the literal is the receiver, a null code returns false instead of throwing.
        if ("3008".equals(code)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Produces the prefix followed by, for example, " [code = 3202], [message = ]" for a
        // one-argument instance.
        return prefix + " [code = " + code + "], [message = " + message + "]";
    }

    /** The result a cached strategy reports for its state. */
    public ErrorCode getResult() {
        // Always uses the strategy mapping, never toOfferErrorCode.
        return toErrorCode();
    }
}
