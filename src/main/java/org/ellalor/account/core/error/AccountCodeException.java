/*
 * Checked exception that carries a numeric code alongside its message.
 */
package org.ellalor.account.core.error;

public class AccountCodeException extends Exception {
    int code;
    public AccountCodeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
