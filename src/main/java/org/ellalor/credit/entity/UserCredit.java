/*
 * Plain holder for a user's credit total, per-task credits, timestamp, level, rate and ratio; each
 * task's done is a Boolean and may be null.
 */
package org.ellalor.credit.entity;

import java.util.List;

public class UserCredit {
    public long credit;
    public List<TaskCredit> taskCredits;
    public long timestamp;
    public int level;
    public float rate;
    public float ratio;

    public static class TaskCredit {
        public int taskId;
        public Boolean done;
        public long credit;
    }
}
