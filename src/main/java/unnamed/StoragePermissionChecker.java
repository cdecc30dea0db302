/*
 * Treats storage access as available when AppUtils finds that no runtime request applies (target
 * or device below API 23), or when WRITE_EXTERNAL_STORAGE has been granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class StoragePermissionChecker {

    /**
     * 判断是否有存储空间的读写权限
     * */
    public static boolean hasStoragePermission(Context c) {
        return AppUtils.shouldRequestStoragePermission(c) ||
                ContextCompat.checkSelfPermission(c,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
