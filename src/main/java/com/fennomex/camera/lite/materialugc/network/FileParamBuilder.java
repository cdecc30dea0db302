/*
 * Supplies MultiFileUploader with per-file form fields, the upload and finish endpoint paths,
 * per-file media types, and the fields that close the session for one material upload.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.MultiFileUploader;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.d.device.HashUtils;

public final class FileParamBuilder implements MultiFileUploader.ParamBuilder {
    final UploadContinuation owner;
    final List files;

    @Override
    public void fillFileParams(int index, Map<String, String> paramMap) {
        try {
            Intrinsics.checkParameterIsNotNull(paramMap, "paramMap");
            String fileMd5 = HashUtils.getFileMd5(new File((String) this.files.get(index)));
            if (fileMd5 != null) {
                // Shared params are copied first, so file_sign overrides any key of the same name.
                paramMap.putAll((Map) this.owner.params);
                paramMap.put("file_sign", fileMd5);
                return;
            }
            throw new Exception((String) this.files.get(index) + " fileMD5 == null");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getUploadUrl() {
        // Same path builder as getSessionKey; only the endpoint suffix differs.
        return MaterialUploader.getUploadPath(this.owner.manager, "cut/v2/material/upload");
    }

    @Override
    public void fillSessionParams(boolean success, Map<String, String> paramMap) {
        Intrinsics.checkParameterIsNotNull(paramMap, "paramMap");
        String sequenceId = MaterialUploader.getSequenceId(this.owner.manager);
        if (sequenceId != null) {
            paramMap.put("sequence_id", sequenceId);
            paramMap.put("status", success ? "1" : "0");
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public MediaType getMimeType(int index) {
        // Looked up by the same index as the file list, so the index must be within the mediaTypes
        // array.
        return this.owner.mediaTypes[index];
    }

    @Override
    public String getSessionKey() {
        return MaterialUploader.getUploadPath(this.owner.manager, "cut/v2/material/finish");
    }

    FileParamBuilder(UploadContinuation receiver, List list) {
        this.owner = receiver;
        this.files = list;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
