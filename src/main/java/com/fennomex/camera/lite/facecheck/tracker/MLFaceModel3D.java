/*
 * Holds a six-point 3D face model (two corners per eye and two nose points) and derives centres,
 * an XY-plane eye distance and a nose-to-eye shape ratio from them. The getters depend on a fixed
 * slot order in one array. The six-argument constructor maps its arguments into that order, while
 * the array constructor and clone keep slots as given. standardModel builds one mirrored model on
 * first use and returns that same object afterwards.
 */
package com.fennomex.camera.lite.facecheck.tracker;

import com.fennomex.camera.lite.facecheck.utils.Vector3D;

public class MLFaceModel3D {
    private static final int NUM_3D_MODEL_POINT = 6;

    public Vector3D[] m_p3dFaceModel = new Vector3D[NUM_3D_MODEL_POINT];

    /**
     * Uses the caller's array itself as the model, so later changes through either reference are
     * shared; an array shorter than six makes the getters or clone throw.
     */
    public MLFaceModel3D(Vector3D[] array) {
        this.m_p3dFaceModel = array;
    }

    /**
     * Returns the one cached instance, so editing its vectors changes the model every caller sees;
     * clone it first when a modified copy is needed.
     */
    public static MLFaceModel3D standardModel() {
        if (_standardModel == null) {
            // Eye points get standardModelEyeOffsetZ added to z and nose points do not; each
            // right-side point repeats its left partner with x negated.
            Vector3D _f = new Vector3D(-31.5126f, -20.7790f, 30.2482f + standardModelEyeOffsetZ);
            Vector3D _g = new Vector3D(-12.1738f, -20.2674f, 25.2978f + standardModelEyeOffsetZ);
            Vector3D _h = new Vector3D(-9.95391f, 8.81824f, 16.1483f);
            Vector3D _i = new Vector3D(31.5126f, -20.7790f, 30.2482f + standardModelEyeOffsetZ);
            Vector3D _j = new Vector3D(12.1738f, -20.2674f, 25.2978f + standardModelEyeOffsetZ);
            Vector3D _k = new Vector3D(9.95391f, 8.81824f, 16.1483f);
            // Through the six-argument constructor these land as slot 0 _f, 1 _g, 2 _i, 3 _j, 4
            // _h, 5 _k, so _h and _k become the left and right nose points.
            _standardModel = new MLFaceModel3D(_f, _g, _h, _i, _j, _k);
        }
        return _standardModel;
    }

    private static float standardModelEyeOffsetZ;
    private static MLFaceModel3D _standardModel = null;

    public MLFaceModel3D() {
        for (int _i = 0; _i < NUM_3D_MODEL_POINT; _i++) {
            m_p3dFaceModel[_i] = new Vector3D();
        }
    }

    /**
     * Argument _c goes to slot 4 and _d, _e to slots 2 and 3, giving the slot order left eye
     * outer, left eye inner, right eye outer, right eye inner, left nose, right nose.
     */
    public MLFaceModel3D(Vector3D _a, Vector3D _b, Vector3D _c,
                         Vector3D _d, Vector3D _e, Vector3D _f) {
        m_p3dFaceModel[0] = _a;
        m_p3dFaceModel[1] = _b;
        m_p3dFaceModel[2] = _d;
        m_p3dFaceModel[3] = _e;
        m_p3dFaceModel[4] = _c;
        m_p3dFaceModel[5] = _f;
    }

    public Vector3D getREyeInner() {
        return m_p3dFaceModel[3];
    }

    ;

    public Vector3D getREyeOuter() {
        return m_p3dFaceModel[2];
    }

    ;

    public Vector3D getLEyeInner() {
        return m_p3dFaceModel[1];
    }

    ;

    public Vector3D getLEyeOuter() {
        return m_p3dFaceModel[0];
    }

    ;

    // average of eye-inner and eye-outer
    public Vector3D getREyeCenter() {
        return Vector3D.getCenter(getREyeOuter(), getREyeInner());
    }

    public Vector3D getLEyeCenter() {
        return Vector3D.getCenter(getLEyeOuter(), getLEyeInner());
    }

    public Vector3D getRNose() {
        return m_p3dFaceModel[5];
    }

    public Vector3D getLNose() {
        return m_p3dFaceModel[4];
    }

    public Vector3D getNoseCenter() {
        return Vector3D.getCenter(getLNose(), getRNose());
    }

    public Vector3D getEyeCenter() {
        return Vector3D.getCenter(getLEyeCenter(), getREyeCenter());
    }

    // XY-plane distance between the two eyes, each measured at a point half an eye-width beyond its outer corner
    public float eyeDistanceInXYPlane() {
        Vector3D _leo = getLEyeOuter();
        Vector3D _lei = getLEyeInner();
        Vector3D _reo = getREyeOuter();
        Vector3D _rei = getREyeInner();
        // For the standard model, x = -31.5126 - 19.3388/2 = -41.182, and the right side gives
        // +41.182 with an equal y of -21.0348, so the result is about 82.36.
        float _lecx = (_leo.x - (_lei.x - _leo.x) / 2.0f);
        float _lecy = (_leo.y - (_lei.y - _leo.y) / 2.0f);
        float _recx = (_reo.x - (_rei.x - _reo.x) / 2.0f);
        float _recy = (_reo.y - (_rei.y - _reo.y) / 2.0f);
        double _dx = _lecx - _recx;
        double _dy = _lecy - _recy;
        return (float) Math.sqrt(_dx * _dx + _dy * _dy);
    }

    /**
     * Divides the distance from the eye-centre midpoint to the nose centre by the eye-centre
     * distance; coincident eye centres make the float divisor zero, giving Infinity or NaN.
     */
    public float getFaceShapeRatio() {
        Vector3D _dle = getLEyeCenter();
        Vector3D _dre = getREyeCenter();
        Vector3D _dno = getNoseCenter();
        Vector3D _dec = Vector3D.getCenter(_dle, _dre);
        float _eyeDistance = Vector3D.getDistance(_dle, _dre);
        float _edn = Vector3D.getDistance(_dec, _dno);
        return _edn / _eyeDistance;
    }

    public String description() {
        String str = "";
        for (Vector3D p3d : m_p3dFaceModel) {
            str += p3d.description() + "\n";
        }
        return str;
    }

    /**
     * Uses the array constructor so slot order is kept; passing the copies through the
     * six-argument constructor would permute slots 2 to 4.
     */
    @Override
    public MLFaceModel3D clone() {
        Vector3D[] p3d = new Vector3D[NUM_3D_MODEL_POINT];
        for (int _i = 0; _i < NUM_3D_MODEL_POINT; _i++) {
            p3d[_i] = m_p3dFaceModel[_i].clone();
        }
        MLFaceModel3D pfm3d = new MLFaceModel3D(p3d);
        return pfm3d;
    }
}
