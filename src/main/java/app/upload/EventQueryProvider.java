/*
 * Supplies the batch that EventUploader stores and sends. Implementers build it from the request,
 * the storage and the events, which callers may pass as null.
 */
package app.upload;

import java.util.List;

import app.storage.EventStorage;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.UploadBatch;
import org.zenlatec.analytics.biz.core.domain.UploadRequest;

public interface EventQueryProvider {

    UploadBatch queryBatch(UploadRequest request, EventStorage storage, List<AppEvent> events);
}
