/*
 * Responds to each cloud file update by loading scenes again with SceneLoader.loadScenes on the
 * stored Context and passing them to start on the SceneManager.getInstance() object; the path
 * argument is ignored.
 */
package com.garritia.lib;

import android.content.Context;
import org.d.core.CloudApi;

/**
 * 云端文件更新后，重新加载场景并交给场景管理器
 */
final class CloudFileUpdateCallback implements CloudApi.CloudFileUpdateListener {
    final Context context;

    CloudFileUpdateCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFileUpdated(String path) {
        SceneManager sceneManager = SceneManager.getInstance();
        sceneManager.start(context, SceneLoader.loadScenes(context));
    }
}
