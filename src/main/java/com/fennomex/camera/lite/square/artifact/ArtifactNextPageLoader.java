/*
 * Pages through one id's fresh artifacts via ArtifactRepository.getFreshArtifacts, one
 * SquareConfig page limit per request. Each load call stores the caller's callback first, so the
 * end signal or the later ArtifactNextPageCallback answer goes to the newest caller. It returns
 * early when reachedEnd is set or a request is already running. reset rewinds cursor to 0 and
 * clears reachedEnd.
 */
package com.fennomex.camera.lite.square.artifact;

import android.annotation.SuppressLint;

import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks;

@SuppressLint("LongLogTag")
public class ArtifactNextPageLoader implements
        ListCallbacks<Artifact> {

    private long i_d;
    long cursor;
    RequestListCallback<Artifact> callback;
    boolean reachedEnd;
    boolean loading;
    private long requestID;

    public ArtifactNextPageLoader(long id) {
        this.i_d = id;
    }

    public void reset() {
        cursor = 0;
        reachedEnd = false;
    }

    @Override
    public void load(RequestListCallback<Artifact> callback) {
        this.callback = callback;
        if (reachedEnd) {
            if (this.callback != null) {
                this.callback.onLoadEnd();
            }
            return;
        }

        if (loading) {
            return;
        }
        loading = true;

        requestID = ArtifactRepository.getInstance().getFreshArtifacts(i_d, cursor, SquareConfig.getPageLimit(), new ArtifactNextPageCallback(ArtifactNextPageLoader.this));
    }
}
