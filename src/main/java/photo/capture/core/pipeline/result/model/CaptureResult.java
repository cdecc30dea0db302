package photo.capture.core.pipeline.result.model;

/**
 * One captured frame as the camera delivered it: the JPEG bytes and the effect to apply when it
 * is shown or saved (null for a plain capture).
 */
public class CaptureResult {
    private final byte[] data;
    private final CaptureEffect effect;
    private final long time;

    public CaptureResult(byte[] data, CaptureEffect effect) {
        this.data = data;
        this.effect = effect;
        this.time = System.currentTimeMillis();
    }

    public byte[] getData() {
        return data;
    }

    public CaptureEffect getEffect() {
        return effect;
    }

    public long getTime() {
        return time;
    }
}
