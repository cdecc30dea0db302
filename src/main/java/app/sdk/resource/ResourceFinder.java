package app.sdk.resource;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.sdk.util.FileUtils;

/**
 * Finds a script's files: first in the script folder under the app's files folder, then among
 * the app's assets under the same folder name.
 */
public class ResourceFinder {

    public static final String SCRIPT_FOLDER = "script";

    private final Context context;
    private final File root;

    public ResourceFinder(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), SCRIPT_FOLDER);
    }

    /** The file of key inside the script folder, or null for a key that leaves it. */
    public String getFullPath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File file = new File(root, key);
        try {
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public boolean exists(String key) {
        String path = getFullPath(key);
        if (path != null && new File(path).isFile()) {
            return true;
        }
        return readAsset(key) != null;
    }

    /** The bytes of key from the app's assets, or null. */
    public byte[] readBytes(String key) {
        return readAsset(key);
    }

    private byte[] readAsset(String key) {
        if (getFullPath(key) == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(SCRIPT_FOLDER + "/" + key)) {
            return FileUtils.readBytes(in);
        } catch (IOException e) {
            return null;
        }
    }
}
