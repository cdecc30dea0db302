package camera.core.control.hdr;

/**
 * Whether the next shot is taken in HDR, as chosen in the camera menu.
 */
public class HdrSettings {

    public static boolean hdrEnabled = false;
}
