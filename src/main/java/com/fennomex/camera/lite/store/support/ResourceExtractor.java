/*
 * Unpacks 7z archives into a folder next to the archive, and checks an unpacked folder for face
 * resources. getExtractDir derives that folder from the archive path by dropping the last
 * extension, creating it when absent. extractArchive reuses that folder and hands the work to
 * Z7Extractor with a SilentExtractCallback. hasFaceResources takes the unpacked folder's path,
 * such as the one getExtractDir returns, not the archive path.
 */
package com.fennomex.camera.lite.store.support;

import android.text.TextUtils;

import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

/**
 * 解压资源文件
 */

public final class ResourceExtractor {

    public static final ResourceExtractor instance = new ResourceExtractor();

    private ResourceExtractor() {}

    public final File getExtractDir(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        File fileOri = new File(filePath);
        // The folder sits beside the archive, so "/data/res/pack.7z" extracts into
        // "/data/res/pack".
        File dirTargetToExtract = new File(fileOri.getParent(), getBaseName(fileOri));
        if (!dirTargetToExtract.exists()) {
            dirTargetToExtract.mkdirs();
        }
        return dirTargetToExtract;
    }

    public final void extractArchive(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        File dirTargetToExtract = getExtractDir(filePath);
        // The callback ignores every event, and any value extract7z returns is not used, so this
        // method reports nothing about success or failure.
        Z7Extractor.extract7z(filePath, dirTargetToExtract.getAbsolutePath(), (IExtractCallback) new SilentExtractCallback(), true,
                true);
    }

    public final boolean hasFaceResources(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        File dirExtract = new File(filePath);
        // All three files under faceres must exist for true; any one missing gives false.
        File fileFaceShow = new File(dirExtract, "faceres/face_show.webp");
        File fileFaceBg = new File(dirExtract, "faceres/face_bg.webp");
        File fileFaceInfo = new File(dirExtract, "faceres/face_info.json");
        return fileFaceShow.exists() && fileFaceBg.exists() && fileFaceInfo.exists();
    }

    private final String getBaseName(File file) {
        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            // an empty name is returned unchanged
        } else {
            // Searching back from the last character finds the final dot, so only the last
            // extension goes. "a.b.7z" becomes "a.b" and "readme" stays as it is. ".hidden"
            // becomes an empty name, which makes the extract folder the parent folder itself.
            int endIndex = StringsKt.lastIndexOf((CharSequence) fileName, ".", StringsKt.getLastIndex(fileName), false);
            fileName = endIndex < 0 ? fileName : fileName.substring(0, endIndex);
            Intrinsics.checkExpressionValueIsNotNull(fileName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        return fileName;
    }

}
