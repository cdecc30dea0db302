package org.sybetro.core.util;

import android.content.Context;

import org.d.core.legacy.PropertyConfig;
import org.ellalor.account.core.AccountManager2;

/**
 * The GlobalConfig for Credit.
 */
public class CreditGlobalConfig extends PropertyConfig {
    private static final String FILE_NAME = "credit_global.prop";

    private static CreditGlobalConfig instance;

    public CreditGlobalConfig(Context context, boolean useCloudConfig) {
        super(context, FILE_NAME, "UTF-8", useCloudConfig);
    }

    public static CreditGlobalConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (CreditGlobalConfig.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new CreditGlobalConfig(appContext, AccountManager2.isAvailable());
                }
            }
        }
        return instance;
    }

    /**
     * Get active task id
     */
    public int getActiveTaskId() {
        String taskId = getStringValue("credit.active.task_id");
        try {
            return Integer.valueOf(taskId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Get invite install task id
     */
    public int getInviteInstallTaskId() {
        String taskId = getStringValue("credit.invite.install.task_id");
        try {
            return Integer.valueOf(taskId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Get invite task id
     */
    public int getInviteTaskId() {
        String taskId = getStringValue("credit.invite.task_id");
        try {
            return Integer.valueOf(taskId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getHost() {
        return getIndexedString("credit.host", 2);
    }

    /**
     * Get up interval; 12 when unset or outside 1..100.
     */
    public int getUpInternal() {
        String internal = getStringValue("credit.up.internal");
        int result = 12;
        try {
            result = Integer.valueOf(internal);
        } catch (NumberFormatException e) {
            // just use default 12;
        }
        if (result <= 0 || result > 100) {
            result = 12;
        }
        return result;
    }

    /**
     * Get tasks interval
     */
    public int getTasksInterval() {
        String internal = getStringValue("credit.tasks.interval");
        int result = 0;
        try {
            result = Integer.valueOf(internal);
        } catch (NumberFormatException e) {
        }
        return result <= 0 ? 30 : result;
    }

    /**
     * Get tasks random interval time
     */
    public int getTasksRandomInterval() {
        String internal = getStringValue("credit.tasks.random.internal");
        int result = 1;
        try {
            result = Integer.valueOf(internal);
        } catch (NumberFormatException e) {
        }
        return result <= 0 ? 1 : result;
    }


    /**
     * Get tasks start hour
     */
    public int getTasksStartHour() {
        String hour = getStringValue("credit.tasks.start.hour");
        int result = 0;
        try{
            result = Integer.valueOf(hour);
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
