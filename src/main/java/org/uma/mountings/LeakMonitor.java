// Stand-in for the leak monitor library (org.uma.mountings): the record of one watched object that
// outlived its owner (its class, key and the time it was watched).
package org.uma.mountings;

public final class LeakMonitor {

    private LeakMonitor() {
    }

    public static final class LeakInfo {
        public final String className;
        public final String key;
        public final long watchTime;

        public LeakInfo(String className, String key, long watchTime) {
            this.className = className;
            this.key = key;
            this.watchTime = watchTime;
        }
    }
}
