package core.camera.common.composition;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared accelerometer reader for the composition guides. Registered listeners get the tilt of the
 * device around its x and y axes and its rotation in the screen plane, all in degrees.
 */
public class OrientationSensorManager implements SensorEventListener {

    public interface Listener {
        void onOrientationChanged(double xAngle, double yAngle, double rotation);
    }

    private static OrientationSensorManager instance;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final List<Listener> listeners = new ArrayList<>();
    private boolean listening;

    private OrientationSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
    }

    public static synchronized OrientationSensorManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensorManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * True while the sensor is delivering readings to at least one listener.
     */
    public boolean isEnabled() {
        return listening;
    }

    public synchronized void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!listening && sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public synchronized void unregister(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double xAngle = Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
        double yAngle = Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        double rotation = Math.toDegrees(Math.atan2(x, y));
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onOrientationChanged(xAngle, yAngle, rotation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
