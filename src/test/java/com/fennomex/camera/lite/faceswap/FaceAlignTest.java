package com.fennomex.camera.lite.faceswap;

import com.fennomex.camera.lite.faceswap.landmark.FacialData;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.render.Mesh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Face swap geometry: a face found in another photo (moved, turned and scaled) is aligned back
 * onto the first by its landmarks, and the contour mesh used to composite it is built.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAlignTest {

    /** 68 points in iBUG order around a face centred at (200, 240). */
    static List<Point2> syntheticFace() {
        List<Point2> p = new ArrayList<>();
        float cx = 200f, cy = 240f;
        for (int i = 0; i <= 16; i++) { // jaw, left ear to right ear under the chin
            double a = Math.PI - Math.PI * i / 16.0;
            p.add(new Point2(cx + (float) (110 * Math.cos(a)), cy + (float) (140 * Math.sin(a)) * (i == 0 || i == 16 ? 0f : 1f)));
        }
        for (int i = 0; i < 10; i++) { // brows
            p.add(new Point2(cx - 90 + i * 20f, cy - 70 - (i % 5 == 2 ? 10f : 0f)));
        }
        for (int i = 0; i < 9; i++) { // nose bridge and base
            p.add(i < 4 ? new Point2(cx, cy - 50 + i * 15f) : new Point2(cx - 20 + (i - 4) * 10f, cy + 20));
        }
        float[][] eyes = { { cx - 60, cy - 40 }, { cx + 60, cy - 40 } };
        for (float[] e : eyes) {
            for (int i = 0; i < 6; i++) {
                double a = Math.PI - 2 * Math.PI * i / 6.0;
                p.add(new Point2(e[0] + (float) (20 * Math.cos(a)), e[1] + (float) (8 * Math.sin(a))));
            }
        }
        for (int i = 0; i < 12; i++) { // outer lip
            double a = Math.PI - 2 * Math.PI * i / 12.0;
            p.add(new Point2(cx + (float) (45 * Math.cos(a)), cy + 70 + (float) (18 * Math.sin(a))));
        }
        for (int i = 0; i < 8; i++) { // inner lip
            double a = Math.PI - 2 * Math.PI * i / 8.0;
            p.add(new Point2(cx + (float) (30 * Math.cos(a)), cy + 70 + (float) (8 * Math.sin(a))));
        }
        return p;
    }

    @Test
    public void otherFaceAlignsBackAndMeshIsBuilt() {
        List<Point2> points = syntheticFace();
        assertEquals(68, points.size());
        FacialData face = new FacialData(points);
        Matrix2D moved = Matrix2D.scale(1.3f, 1.3f).concat(Matrix2D.rotation(0.2f)).concat(Matrix2D.translation(40f, -25f));
        FacialData other = face.transform(moved);

        assertEquals(120f, face.getEyeDistance(), 0.01f);
        assertEquals(120f * 1.3f, other.getEyeDistance(), 0.05f);
        assertEquals(0.2f, other.getEyeAngle(), 1e-4f);

        // other.alignTo(face) carries the other face's landmarks onto this face's
        Matrix2D back = other.alignTo(face);
        FacialData aligned = other.transform(back);
        for (int i = 0; i < 7; i++) {
            Point2 a = aligned.getAlignmentPoints().get(i);
            Point2 b = face.getAlignmentPoints().get(i);
            assertEquals(b.getX(), a.getX(), 0.05f);
            assertEquals(b.getY(), a.getY(), 0.05f);
        }

        // the corrected frame for a 128 px face image never enlarges and levels the eyes
        FacialData.CorrectionInfo correction = other.computeCorrection(128f);
        assertTrue(Math.min(correction.getSize().getWidth(), correction.getSize().getHeight()) <= 129f);
        assertEquals(0f, other.transform(correction.getMatrix()).getEyeAngle(), 1e-3f);

        // the feathered contour mesh between the face and the aligned other face's outline
        Mesh mesh = face.matchContour(aligned.getBrowShape());
        int indices = mesh.getIndexBuffer().capacity();
        assertTrue(indices > 0);
        assertEquals(0, indices % 3);
        // a centre plus an inner and an outer point per edge; three triangles per edge
        assertEquals((mesh.getVertexBuffer().capacity() / 3 - 1) / 2 * 9, indices);
    }
}
