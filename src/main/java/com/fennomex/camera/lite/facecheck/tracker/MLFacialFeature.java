/*
 * Carries one tracking result: feature points, face-pose values, expression values and a warnings
 * code. A default instance sizes these as 78 points, 6 pose values and 28 expression values, with
 * pose values and the warnings code set to -1 and expressions to 0.
 */
package com.fennomex.camera.lite.facecheck.tracker;

import com.fennomex.camera.lite.facecheck.utils.MLPoint;

import java.util.Arrays;

public class MLFacialFeature {
    private static final int MAX_FEATURE_POINT = 78;
    private static final int MAX_FACE_POSE = 6;
    private static final int NUM_EXPRESSION = 28;

    public MLPoint[] fFeaturePoints;
    public float[] fFacePose;
    public float[] fExpression;
    public int iWarnings;

    /**
     * Stores the given arrays by reference, with no copying and no check against the default
     * sizes.
     */
    public MLFacialFeature(MLPoint[] fFeaturePoints, float[] fFacePose, float[] fExpression, int iWarnings) {
        this.fFeaturePoints = fFeaturePoints;
        this.fFacePose = fFacePose;
        this.fExpression = fExpression;
        this.iWarnings = iWarnings;
    }

    public MLFacialFeature() {
        fFeaturePoints = new MLPoint[MAX_FEATURE_POINT];
        fFacePose = new float[MAX_FACE_POSE];
        fExpression = new float[NUM_EXPRESSION];
        for (int _i = 0; _i < MAX_FEATURE_POINT; _i++)
            fFeaturePoints[_i] = new MLPoint();
        for (int _i = 0; _i < MAX_FACE_POSE; _i++)
            fFacePose[_i] = -1.0f;
        for (int _i = 0; _i < NUM_EXPRESSION; _i++)
            fExpression[_i] = 0.0f;
        iWarnings = -1;
    }

    /**
     * Copies the float arrays at their own lengths rather than the constants, so the clone never
     * shares them with the original; points go through MLPoint.clonePoints.
     */
    @Override
    public MLFacialFeature clone() {
        MLPoint[] tpf = MLPoint.clonePoints(fFeaturePoints);
        float[] tff = Arrays.copyOf(fFacePose, fFacePose.length);
        float[] tfe = Arrays.copyOf(fExpression, fExpression.length);
        return new MLFacialFeature(tpf, tff, tfe, iWarnings);
    }
}
