package lib.camera.core;

/**
 * A context that wants to hear when a taken photo has been registered in the media store.
 */
public interface PhotoSaveListener {

    void onPhotoSaved(String path, int width, int height);
}
