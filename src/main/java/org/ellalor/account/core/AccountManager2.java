/*
 * Holds one shared configuration object, the static Builder, and exposes its context, store,
 * message displayer, session storage, mode, handler, locale and enabled flag through static
 * getters. getInstance(context) creates that Builder with a context, while any getter called first
 * creates it with a null context instead, after which getInstance ignores its argument. The
 * Builder's setters chain, and initialize() then reaches initThirdPartySdks, which needs the
 * shared Builder to exist and starts Facebook libraries by reflection, depending on
 * ActivityLauncher flags.
 */
package org.ellalor.account.core;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import org.ellalor.account.core.api.AccountHandler;
import org.ellalor.account.core.api.AccountStore;
import org.ellalor.account.core.api.MessageDisplayer;
import org.ellalor.account.core.api.NetworkClient;
import org.ellalor.account.core.api.SessionStorage;
import org.ellalor.account.core.net.SessionStore;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.ReflectionHelper;

public class AccountManager2 {

    /**
     * Shared by every static method; stays null until getInstance or the first getter creates it,
     * and is never replaced afterwards.
     */
    static Builder instance;

    public static AccountHandler getAccountHandler(){
        return getOrCreateBuilder().accountHandler;
    }

    /**
     * With no context this returns null; an Application is returned as is, and any other context
     * is swapped for its application context, so callers never receive the Activity or Service
     * that was passed in.
     */
    public static Context getContext() {
        if (getOrCreateBuilder().context == null) {
            return null;
        }

        if (getOrCreateBuilder().context instanceof Application) {
            return getOrCreateBuilder().context;
        }

        return getOrCreateBuilder().context.getApplicationContext();
    }

    public static AccountStore getStore(){
        return getOrCreateBuilder().store;
    }

    public static int getMode(){
        return getOrCreateBuilder().mode;
    }

    public static MessageDisplayer getProvider(){
        return getOrCreateBuilder().provider;
    }

    /**
     * Does not go through the Builder, so it works before any configuration exists.
     */
    public static NetworkClient getNetwork(){
        return NetworkClient.getInstance();
    }

    public static Locale getLocale(){
        return getOrCreateBuilder().locale;
    }

    public static SessionStorage getStorage(){
        return getOrCreateBuilder().storage;
    }

    /**
     * Throws only when no Builder exists yet, so it must run after getInstance or a getter; any
     * exception from the reflective lookups or calls is caught and ignored, leaving those
     * libraries uninitialised without telling the caller.
     */
    public static void initThirdPartySdks() throws Exception {
        if (instance == null) {
            throw new Exception("config must not be null");
        }

        try {
            if (ActivityLauncher.isSdkEnabled(3)) {
                ReflectionHelper.invokeStatic("com.facebook.FacebookSdk", "sdkInitialize", new Class[] { Context.class },
                        new Object[] { getContext() });
            }

            if (ActivityLauncher.isSdkEnabled(6) || ActivityLauncher.isSdkEnabled(5)) {
                ReflectionHelper.invokeStatic("com.facebook.accountkit.AccountKit", "initialize", new Class[] { Context.class },
                        new Object[] { getContext() });
            }
        } catch (Exception e) {
        }
    }

    public static int getVersion() {
        return 1;
    }

    public static boolean isEnabled() {
        return getOrCreateBuilder().enabled;
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Creates a Builder with a null context on first use, so getContext returns null until a
     * context-bearing Builder is the one stored.
     */
    private static synchronized Builder getOrCreateBuilder() {
        if (instance == null) {
            instance = new Builder(null);
        }
        return instance;
    }

    /**
     * Double-checked creation: the lock is taken only while no Builder exists, and once one exists
     * the context argument is ignored.
     */
    public static Builder getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new Builder(context);
                }
            }
        }
        return instance;
    }

    public static class Builder {
        Context context;
        boolean enabled = true;
        boolean debug = false;
        Locale locale = null;

        AccountStore store;
        MessageDisplayer provider;
        SessionStorage storage;
        int mode;
        AccountHandler accountHandler;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStore(AccountStore store){
            this.store = store;

            return this;
        }

        public Builder setProvider(MessageDisplayer provider) {
            this.provider = provider;

            return this;
        }

        /**
         * Writes the scopes into the SessionStore singleton, not into this Builder, so they apply
         * no matter which Builder instance is used.
         */
        public Builder setScopes(int[] args){
            SessionStore.getInstance().setProfileScopes(args);
            return this;
        }

        public Builder setAccountHandler(AccountHandler accountHandler) {
            this.accountHandler = accountHandler;

            return this;
        }

        public Builder setDebug(boolean init) {
            debug = init;
            return this;
        }

        /**
         * A Builder made with new rather than getInstance is not stored in instance, so this
         * throws unless some Builder was already registered.
         */
        public void initialize() throws Exception {
            AccountManager2.initThirdPartySdks();
        }
    }
}
