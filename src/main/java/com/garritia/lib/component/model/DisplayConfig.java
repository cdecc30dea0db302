/*
 * Serializable display settings for one component: its action list, a maximum count, an enabled
 * flag, the minimum interval in milliseconds between showings and a daily limit, which
 * DisplayRules reads when filtering.
 */
package com.garritia.lib.component.model;

import java.io.Serializable;
import java.util.List;

public class DisplayConfig implements Serializable {
    private static final long serialVersionUID = -2448000266039698434L;
    private List<ActionItem> actions;
    private int maxTimes;
    private boolean enabled;
    /**
     * 10 * 1000 = 10000 ms; DisplayRules rejects a component until more than this has passed since
     * its last showing.
     */
    private long interval = 10 * 1000; // 默认间隔 10 秒 (毫秒)
    private int dailyLimit;

    public void setActions(List<ActionItem> actions) {
        this.actions = actions;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getMaxTimes() {
        // Zero or negative stored values read as 100, so an unset field yields 100.
        return maxTimes <= 0 ? 100 : maxTimes;
    }

    public List<ActionItem> getActions() {
        return actions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * DisplayRules treats zero or negative as no daily limit.
     */
    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
