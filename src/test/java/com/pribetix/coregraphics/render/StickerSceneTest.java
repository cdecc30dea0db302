package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.geometry.Rect2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Stickers placed in a scene are picked by touch, dragged, and pinched around their fingers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerSceneTest {

    @Test
    public void stickersArePickedDraggedAndPinched() {
        Scene scene = new Scene(800, 600);
        BitmapEntity a = new BitmapEntity(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        a.attachTo(Matrix2D.scale(2f, 2f));
        a.setCenter(new Point2(300f, 200f));
        BitmapEntity b = new BitmapEntity(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        b.setCenter(new Point2(320f, 200f));
        scene.addEntity(a);
        scene.addEntity(b);

        Rect2 bounds = a.getBounds();
        assertEquals(200f, bounds.getWidth(), 1e-3f);
        assertEquals(100f, bounds.getHeight(), 1e-3f);
        assertEquals(200f, a.getTopLeft().getX(), 1e-3f);
        assertEquals(150f, a.getTopLeft().getY(), 1e-3f);

        // the later one is on top where they overlap; only a covers (210, 160)
        assertSame(b, scene.findEntityAt(new Point2(320f, 200f)));
        assertSame(a, scene.findEntityAt(new Point2(210f, 160f)));
        assertNull(scene.findEntityAt(new Point2(700f, 500f)));
        scene.bringChildToFront(a);
        assertSame(a, scene.findEntityAt(new Point2(320f, 200f)));

        EntityDragger drag = new EntityDragger(a);
        drag.beginDrag(new Point2(300f, 200f));
        drag.dragBy(new Point2(350f, 260f));
        assertEquals(350f, a.getCenter().getX(), 1e-3f);
        assertEquals(260f, a.getCenter().getY(), 1e-3f);

        // fingers spread to twice the distance and turn a quarter: the sticker doubles and turns
        GestureTransformer pinch = new GestureTransformer(a);
        pinch.beginGesture(new Point2(350f, 260f), new Point2(400f, 260f));
        pinch.applyGesture(new Point2(350f, 260f), new Point2(350f, 360f));
        assertEquals(4f, a.getScale(), 1e-3f);
        assertEquals((float) (Math.PI / 2), a.getRotation(), 1e-3f);
        assertEquals(350f, a.getCenter().getX(), 1e-2f);
        assertEquals(260f, a.getCenter().getY(), 1e-2f);
    }
}
