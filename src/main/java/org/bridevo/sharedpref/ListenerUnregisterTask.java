/*
 * Runnable that captures a key, subKey and listener and forwards them to owner.doUnregister when
 * run, so the removal can be queued and run later.
 */
package org.bridevo.sharedpref;

final class ListenerUnregisterTask implements Runnable {
    final SharedPrefStore owner;
    final String key;
    final String subKey;
    final ListenerEntry listener;

    ListenerUnregisterTask(SharedPrefStore owner, String key, String subKey, ListenerEntry listener) {
        this.owner = owner;
        this.key = key;
        this.subKey = subKey;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.doUnregister(this.key, this.subKey, this.listener);
    }
}
