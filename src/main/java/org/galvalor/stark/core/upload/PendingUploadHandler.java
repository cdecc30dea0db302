/*
 * UI-thread continuation after the threshold check. A true result means a round uploaded records,
 * so it starts another round via triggerUpload.
 */
package org.galvalor.stark.core.upload;

import bolts.Continuation;
import bolts.Task;

/**
 * 阈值检测触发的上报结束后的回调, 上报成功则继续上报
 */
final class PendingUploadHandler implements Continuation<Object, Object> {
    @Override
    public Boolean then(Task<Object> task) {
        return handleResult(task);
    }

    public Boolean handleResult(Task<Object> task) {
        if (task != null) {
            if ((Boolean) task.getResult()) {
                // 上报成功, 重试一次新数据
                UploadScheduler.triggerUpload();
            }
        }
        return false;
    }
}
