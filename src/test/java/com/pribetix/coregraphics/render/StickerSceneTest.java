package com.pribetix.coregraphics.render;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.pribetix.camera.sticker.StickerManager;
import com.pribetix.camera.sticker.gesture.StickerTouchListener;
import com.pribetix.camera.sticker.view.StickerView2;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.geometry.Rect2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Stickers placed in a scene are picked by touch, dragged, and pinched around their fingers. */
@RunWith(RobolectricTestRunner.class)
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

    /** A touch on the selected sticker's place handle that is cancelled (no lift) is no tap: the sticker stays selected. */
    @Test
    public void cancelledTouchOnTheHandleDoesNotPlaceTheSticker() {
        Application app = RuntimeEnvironment.getApplication();
        StickerManager.context = app;
        GlRenderer renderer = new GlRenderer();
        BitmapEntity sticker = new BitmapEntity(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        sticker.setCenter(new Point2(100f, 100f));
        renderer.getScene().addEntity(sticker);
        StickerView2 frame = new StickerView2(app, null, 1f);
        StickerTouchListener touch = new StickerTouchListener(new View(app), renderer, frame);
        touch.selectEntity(sticker);

        touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 82f, 82f, 0));
        touch.onTouch(null, MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 82f, 82f, 0));
        assertSame(sticker, frame.getTarget());
    }

    /** A tapped sticker is framed along its four edges; no line crosses its middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedStickerIsFramedAlongItsEdges() {
        Application app = RuntimeEnvironment.getApplication();
        StickerManager.context = app;
        GlRenderer renderer = new GlRenderer();
        BitmapEntity sticker = new BitmapEntity(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        sticker.setCenter(new Point2(100f, 100f));
        renderer.getScene().addEntity(sticker);
        StickerView2 frame = new StickerView2(app, null, 1f);
        StickerTouchListener touch = new StickerTouchListener(new View(app), renderer, frame);

        touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        touch.onTouch(null, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100f, 100f, 0));
        assertSame(sticker, frame.getTarget());
        frame.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        // the top and bottom edges (y 70 and 130) are drawn, the middle (100, 100) is not
        assertTrue(Color.alpha(drawn.getPixel(100, 70)) > 0);
        assertTrue(Color.alpha(drawn.getPixel(100, 130)) > 0);
        assertEquals(0, Color.alpha(drawn.getPixel(100, 100)));
    }

    @Test
    public void drawingMatricesMatchTextureRows() {
        // the unit plane's top-left corner (texture origin) lands on pixel (0, 0), its bottom-right on (w, h)
        Matrix2D plane = GlHelper.INSTANCE.textureMatrix(new com.pribetix.coregraphics.geometry.Size2(640f, 480f));
        Point2 topLeft = new Point2(-1f, 1f).transform(plane);
        Point2 bottomRight = new Point2(1f, -1f).transform(plane);
        assertEquals(0f, topLeft.getX(), 0f);
        assertEquals(0f, topLeft.getY(), 0f);
        assertEquals(640f, bottomRight.getX(), 0f);
        assertEquals(480f, bottomRight.getY(), 0f);
        // offscreen, pixel row 0 goes to clip y = -1 (framebuffer row 0); on screen to the top
        com.pribetix.coregraphics.scene.Scene offscreen = new com.pribetix.coregraphics.scene.Scene(640, 480);
        assertEquals(-1f, new Point2(0f, 0f).transform(offscreen.getViewMatrix()).getY(), 0f);
        assertEquals(1f, new Point2(640f, 480f).transform(offscreen.getViewMatrix()).getX(), 1e-6f);
        assertEquals(1f, new Point2(0f, 0f).transform(new Scene(640, 480).getViewMatrix()).getY(), 0f);
        // a flipped upright texture reads its rows bottom up
        Point2 uv = new Point2(0.3f, 0.2f).transform(GlHelper.INSTANCE.orientationMatrix(com.pribetix.coregraphics.geometry.Orientation.UP, true));
        assertEquals(0.3f, uv.getX(), 1e-6f);
        assertEquals(0.8f, uv.getY(), 1e-6f);
        Point2 same = new Point2(0.3f, 0.2f).transform(GlHelper.INSTANCE.orientationMatrix(com.pribetix.coregraphics.geometry.Orientation.UP, false));
        assertEquals(0.2f, same.getY(), 1e-6f);
    }
}
