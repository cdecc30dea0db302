/*
 * Runnable that captures a key, subKey and listener and forwards them to owner.doRegister when
 * run, so the registration can be queued and run later.
 */
package org.bridevo.sharedpref;

final class ListenerRegisterTask implements Runnable {
    final SharedPrefStore owner;
    final String key;
    final String subKey;
    final ListenerEntry listener;

    ListenerRegisterTask(SharedPrefStore owner, String key, String subKey, ListenerEntry listener) {
        this.owner = owner;
        this.key = key;
        this.subKey = subKey;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.doRegister(this.key, this.subKey, this.listener);
    }
}
