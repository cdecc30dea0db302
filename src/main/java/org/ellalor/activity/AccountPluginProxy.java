/*
 * Account plugin base built with no argument; null is passed to the base constructor.
 */
package org.ellalor.activity;

import org.ellalor.chaos.plugin.account.AccountPluginBase;

public class AccountPluginProxy extends AccountPluginBase {

    protected AccountPluginProxy() {
        super(null);
    }

}
