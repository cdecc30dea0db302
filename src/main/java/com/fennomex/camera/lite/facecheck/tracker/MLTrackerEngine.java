/*
 * Wraps a native face-tracking library behind a single lazily created Java object. Construction
 * registers a weak reference to the new object with native code; callers then reach face detection
 * and tracking, hair, style, age and gender features through the native methods. Several of these
 * take a workspace path, frame size and pixel format. The YS_ constants name integer status codes.
 * releaseInstance tears the native state down and clears the cached object, so the next
 * getInstance starts again from construction.
 */
package com.fennomex.camera.lite.facecheck.tracker;

import java.lang.ref.WeakReference;

public class MLTrackerEngine {
    static {
        init();
        mInstance = null;
    }

    private int mNativeContext;
    private static MLTrackerEngine mInstance;

    /**
     * Private so instances come only from getInstance; each construction creates a fresh native
     * instance through initYSFTE.
     */
    private MLTrackerEngine() {
        initYSFTE();
    }

    /**
     * Repeated calls return the same object until releaseInstance clears the cache.
     */
    public static MLTrackerEngine getInstance() {
        if (mInstance == null) {
            mInstance = new MLTrackerEngine();
        }
        return mInstance;
    }

    private final static String TAG = "YSFTE";
    private final static boolean DEBUG = false;

    private static void logE(String message) {
    }

    private static void logW(String message) {
    }

    private static void logD(String message) {
    }

    private static void init() {
    }

    // return values
    public static final int YS_SUCCEED = 0;
    public static final int YS_DETECT_FAIL = 1;
    public static final int YS_NO_FACE = 2;
    public static final int YS_BAD_IMAGE = 3;

    /**
     * Codes 4 to 10 cover large face angle on each axis, face too big or too small, nearness to
     * the image edge, and tracking failure.
     */
    public static final int YS_BIG_ANGLE_X = 4;
    public static final int YS_BIG_ANGLE_Y = 5;
    public static final int YS_BIG_ANGLE_Z = 6;
    public static final int YS_BIG_FACE = 7;
    public static final int YS_SMALL_FACE = 8;
    public static final int YS_CLOSE_TO_EDGE = 9;
    public static final int YS_TRACK_FAIL = 10;

    /**
     * Codes 11 to 25 cover memory, argument, implementation, file, license, activation, serial,
     * server-response and verification failures.
     */
    public static final int YS_OUT_OF_MEMORY = 11;
    public static final int YS_INVALID_ARG = 12;
    public static final int YS_NOT_IMPLEMENTED = 13;
    public static final int YS_FILE_NOT_FOUND = 14;
    public static final int YS_INVALID_LICENSE = 15;
    public static final int YS_ACTIVATION_FAILED = 16;
    public static final int YS_ACTIVATION_NEEDED = 17;
    public static final int YS_SERIAL_NUMBER_EXPIRED = 18;
    public static final int YS_SDKID_INVALID = 19;
    public static final int YS_SRV_RESPONSE_PARAMS_WRONG = 20;
    public static final int YS_VERIFY_PARTNER_ID_INVALID = 21;
    public static final int YS_VERIFY_PARTNER_ID_EXPIRED = 22;
    public static final int YS_VERIFY_HARDWARE_ID_INVALID = 23;
    public static final int YS_VERIFY_DEVELOPERID_INVALID = 24;
    public static final int YS_VERIFY_APP_CERTIFICATION_ID_INVALID = 25;

    /**
     * Receives the weak reference built in initYSFTE, which by itself does not keep this object
     * alive.
     */
    public final native int ysFTECreateInstance(Object ftEngine_this);

    public final native void ysFTEReleaseInstance();

    public final native int ysFTECreateEngine(String pathWorkspace, int nWidth, int nHeight);

    public final native void ysFTERelaseEngine();

    /**
     * Returns nothing, so the version reaches Java only through the passed MLVersionInfo, whose
     * fields getVersion reads right after this call.
     */
    public final native void ysFTEGetVersion(MLVersionInfo info);

    public final native int GetFaceSkinContour(byte[] image, int nFormat, MLFaceSkinContour contour, float[] skin,
                                               float[] face);

    public final native int UpdateTrackingData(MLFacialFeature pfeatures, MLFaceModel3D pd3dVertices, int[] modelIdx,
                                               int[] vertexIdx);

    public final native int HairInit(String pathWorkspace, int nWidth, int nHeight, int nFormat);

    public final native int setHairImageFormat(int nWidth, int nHeight, int nFormat);

    public final native int HairSegmentation(byte[] inputImage, int width, int height, int datatype, int nFormat,
                                             int nWidth, int[] outputMask);

    public final native int ProcessFrame(byte[] pImgData, int nFormat);

    public final native int SetFormat(int nWidth, int nHeight, int nFormat, int iFaceOrient, int bMirror);

    public final native void SetDetectMinimumSize(int minimumSize);

    public final native void StartTrackFace(boolean bStart);

    public final native int SetStyleImageFormat(int nWidth, int nHeight, int nFormat);

    public final native void StartTrackObjectAtPosition(float x, float y, float scale, boolean isReTrack);

    public final native void StyleInit(String pathWorkspace, int nWidth, int nHeight, int nFormat);

    public final native void StyleTransfer(int[] inputPixel, int[] paintbrushPixel, int width, int height);

    public final native void StyleRelease();

    /**
     * Returns void, so any projected coordinates can come back only through the trackX and trackY
     * arrays.
     */
    public final native void Mapping3D2Tracking(float modelX, float modelY, float modelZ, float[] trackX,
                                                float[] trackY);

    public final native void warpMeanFace(float[] targetShapes, float[] warpedPoints);

    public final native void grabcut(int[] img, int[] mask, int[] bdgModel, int top, int left, int cols, int rows,
                                     int[] bdgModel2, int numTime);

    public final native void inpaint(int[] input, int[] mask, int cols, int rows, double r, int method);

    public final native void createAgeGenderEngine();

    public final native int setAgeGenderImageFormat(int nWidth, int nHeight, int nFormat);

    public final native int AgeInit(String pathWorkspace, int nWidth, int nHeight, int nFormat);

    public final native int GenderInit(String pathWorkspace, int nWidth, int nHeight, int nFormat);

    public final native int GenderDetection(byte[] data, int dataSize, int nWidth, int nHeight, int nFormat,
                                            int nOrient, int[] gender);

    public final native int AgeDetection(byte[] data, int dataSize, int nWidth, int nHeight, int nFormat,
                                         int nOrient, int[] age);

    public final native void releaseAgeGenderEngine();

    public final native void createHairEngine();

    public final native void releaseHairEngine();

    public final native void createStyleEngine();

    /**
     * The int status returned by ysFTECreateInstance is discarded here.
     */
    private void initYSFTE() {
        ysFTECreateInstance(new WeakReference<MLTrackerEngine>(this));
    }

    /**
     * Passes its arguments straight through and returns the native status unchanged; the native
     * instance itself was already created by the constructor.
     */
    public int createEngine(String pathWorkspace, int nWidth, int nHeight) {
        return ysFTECreateEngine(pathWorkspace, nWidth, nHeight);
    }

    /**
     * Joins the three fields with dots; for example major 2, minor 1, maintenance 0 gives "2.1.0".
     */
    public String getVersion() {
        MLVersionInfo vi = new MLVersionInfo();
        ysFTEGetVersion(vi);
        return vi.majorVer + "." + vi.minorVer + "." + vi.maintenance;
    }

    /**
     * Releases in a fixed order: the engine, then the native instance, then the hair engine, and
     * only after these clears the Java singleton.
     */
    public void releaseInstance() {
        ysFTERelaseEngine();
        ysFTEReleaseInstance();
        releaseHairEngine();
        // The next getInstance builds a new object and native instance; references obtained
        // earlier still point at this released object.
        mInstance = null;
        // Only requests a garbage collection; the JVM is free to ignore it.
        System.gc();
    }
}
