/*
 * Maps the "uTag.uTagJob" tag used by ScheduleManager.scheduleJob to a new TaskJob and returns
 * null for any other tag.
 */
package org.teltabex.scheduler.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class TaskJobCreator implements JobCreator {

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case "uTag.uTagJob":
                return new TaskJob();
            default:
                return null;
        }
    }
}
