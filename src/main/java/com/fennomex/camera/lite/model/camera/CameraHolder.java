package com.fennomex.camera.lite.model.camera;

/**
 * Bookkeeping of camera opens and releases (CameraController keeps a list of them).
 */
public class CameraHolder {

    /**
     * One open or release of a camera: which camera, which operation and when.
     */
    public static class OpenReleaseState {
        public final int cameraId;
        public final boolean opened;
        public final long time;

        public OpenReleaseState(int cameraId, boolean opened, long time) {
            this.cameraId = cameraId;
            this.opened = opened;
            this.time = time;
        }

        @Override
        public String toString() {
            return (opened ? "open " : "release ") + cameraId + " at " + time;
        }
    }
}
