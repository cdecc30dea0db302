/*
 * Mutable record of a download's file name, progress and material, with public fields and no
 * checks.
 */
package com.fennomex.camera.lite.store;

import com.fennomex.camera.lite.store.material.StoreMaterial;

public class DownloadTaskInfo {
    public String fileName;
    public int progress;
    public StoreMaterial storeBean;
}
