/*
 * Job run by android-job for the scheduled tag; it hands the job extras to ScheduleManager.runJob
 * and reports success right away, since the request itself runs asynchronously.
 */
package org.teltabex.scheduler.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;

public class TaskJob extends Job {

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        ScheduleManager.getInstance().runJob("from_task_job", params.getExtras());

        return Result.SUCCESS;
    }
}
