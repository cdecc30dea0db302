/*
 * Checked exception that carries only a message, with no code.
 */
package org.ellalor.account.core.error;

public class AccountException extends Exception {

    public AccountException(String message) {
        super(message);

    }


}
