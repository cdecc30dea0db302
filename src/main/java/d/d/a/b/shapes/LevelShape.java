/*
 * Base for shapes that react to device tilt. startListening registers this instance with the
 * OrientationSensorManager singleton and stopListening unregisters it. Each reading stores the x
 * and y tilt and asks the RenderCallback to redraw, and isLevel passes when both tilts lie within
 * divisions of zero.
 */
package d.d.a.b.shapes;

import com.fennomex.camera.lite.MainApplication;

import core.camera.common.composition.OrientationSensorManager;

public abstract class LevelShape extends Shape implements OrientationSensorManager.Listener {

    private final boolean enabled = false;
    private final String label = "";

    protected double tiltX, tiltY;
    protected final int divisions;

    public LevelShape() {
        super();
        divisions = 4;
        // Starting tilts of 5 exceed the limit of 4, so isLevel is false until the first reading
        // arrives.
        tiltX = 5;
        tiltY = 5;
        active = true;
    }

    private boolean isHorizontalLevel() {
        // The limit is inclusive: readings of -4 and 4 count as level, while 4.5 does not.
        return Math.abs(tiltX) <= divisions;
    }

    private boolean isVerticalLevel() {
        return Math.abs(tiltY) <= divisions;
    }

    @Override
    public void onOrientationChanged(double x, double y, double z) {
        // The z reading is ignored; when the listener is null, as after clearListener, the redraw
        // request is skipped.
        tiltX = x;
        tiltY = y;
        if (listener != null) {
            listener.requestRender();
        }
    }

    protected boolean isLevel() {
        return isHorizontalLevel() && isVerticalLevel();
    }

    public void stopListening() {
        OrientationSensorManager.getInstance(MainApplication.getAppContext()).unregister(this);
    }

    public void startListening() {
        OrientationSensorManager.getInstance(MainApplication.getAppContext()).register(this);
    }

}
