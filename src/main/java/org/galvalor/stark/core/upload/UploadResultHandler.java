/*
 * Continuation after one offer record is saved. A newly stored record starts an upload round,
 * while a duplicate or a failed save does nothing.
 */
package org.galvalor.stark.core.upload;

import bolts.Continuation;
import bolts.Task;

/**
 * 广告记录保存后的回调, 保存成功则触发缓存数据的上报
 */
final class UploadResultHandler implements Continuation<Object, Object> {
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
