/*
 * Continuation after a cached upload round. Each successful round schedules the next, so rounds
 * repeat until one uploads nothing or fails.
 */
package org.galvalor.stark.core.upload;

import bolts.Continuation;
import bolts.Task;

/**
 * 缓存数据上报后的回调, 上报成功则继续上报
 */
final class ReportResultHandler implements Continuation<Object, Object> {
    @Override
    public Boolean then(Task<Object> task) {
        return handleResult(task);
    }

    public Boolean handleResult(Task<Object> task) {
        if (task != null) {
            if ((Boolean) task.getResult()) {
                UploadScheduler.triggerUpload();
            }
        }
        return false;
    }
}
