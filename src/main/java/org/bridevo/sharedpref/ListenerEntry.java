package org.bridevo.sharedpref;

/**
 * A listener on one key of a file, or (key null) on every key.
 */
final class ListenerEntry {
    final String key;
    final OnPrefChangeListener listener;

    ListenerEntry(String key, OnPrefChangeListener listener) {
        this.key = key;
        this.listener = listener;
    }

    boolean matches(String changedKey) {
        return key == null || key.equals(changedKey);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListenerEntry)) {
            return false;
        }
        ListenerEntry other = (ListenerEntry) o;
        return listener == other.listener && (key == null ? other.key == null : key.equals(other.key));
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + (key == null ? 0 : key.hashCode());
    }
}
