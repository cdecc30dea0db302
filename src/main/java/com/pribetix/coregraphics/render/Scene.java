package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.FitConfig;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.geometry.Rect2;
import com.pribetix.coregraphics.geometry.Size2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The on-screen scene of a GlRenderer: a background bitmap fitted into the view and bitmap
 * entities (stickers) drawn over it in list order. Entities are added and picked on the UI
 * thread; render() runs on the GL thread.
 */
public class Scene extends com.pribetix.coregraphics.scene.Scene {

    private final List<BitmapEntity> entities = new CopyOnWriteArrayList<>();
    private Sprite background;
    private Bitmap backgroundBitmap;
    private Orientation backgroundOrientation = Orientation.UP;
    private FitConfig backgroundLayout = FitConfig.CENTER_FIT_INSIDE;
    private final List<Sprite> retired = new ArrayList<>();

    public Scene(int width, int height) {
        super(width, height, true);
    }

    /**
     * Replaces the background; must run on the GL thread (GlRenderer queues it).
     */
    public final void loadBitmap(Bitmap bitmap, Orientation orientation, FitConfig layout) {
        if (background != null) {
            background.release();
        }
        backgroundBitmap = bitmap;
        backgroundOrientation = orientation == null ? Orientation.UP : orientation;
        backgroundLayout = layout == null ? FitConfig.CENTER_FIT_INSIDE : layout;
        background = bitmap == null ? null : new Sprite("background", bitmap, new SingleInputFilter(), new PlaneGeometry(1, 1));
    }

    public final Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /**
     * Where the background sits in scene pixels.
     */
    public final Matrix2D getBackgroundMatrix() {
        if (backgroundBitmap == null) {
            return Matrix2D.IDENTITY;
        }
        Rect2 source = new Rect2(0f, 0f, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        return source.fitInto(new Rect2(0f, 0f, getWidth(), getHeight()), backgroundLayout);
    }

    public final void addEntity(BitmapEntity entity) {
        entity.setScene(this);
        entities.add(entity);
    }

    public final void removeEntity(BitmapEntity entity) {
        if (entities.remove(entity)) {
            entity.setScene(null);
            synchronized (retired) {
                retired.add(entity.getSprite());
            }
        }
    }

    public final List<BitmapEntity> getEntities() {
        return entities;
    }

    public final void bringChildToFront(BitmapEntity entity) {
        if (entities.remove(entity)) {
            entities.add(entity);
        }
    }

    /**
     * The topmost entity whose quad contains the point, or null.
     */
    public final BitmapEntity findEntityAt(Point2 point) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            BitmapEntity entity = entities.get(i);
            if (entity.contains(point)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * For a two-finger gesture: the topmost entity under the midpoint, else under either finger.
     */
    public final BitmapEntity findEntityInArea(Point2 p1, Point2 p2) {
        Point2 mid = new Point2((p1.getX() + p2.getX()) / 2f, (p1.getY() + p2.getY()) / 2f);
        BitmapEntity entity = findEntityAt(mid);
        if (entity == null) {
            entity = findEntityAt(p1);
        }
        if (entity == null) {
            entity = findEntityAt(p2);
        }
        return entity;
    }

    /**
     * Draws the background and every entity into the bound (screen) framebuffer.
     */
    public void render() {
        synchronized (retired) {
            for (Sprite sprite : retired) {
                sprite.release();
            }
            retired.clear();
        }
        Matrix2D view = getViewMatrix();
        if (background != null) {
            background.getGeometry().setUvTransform(GlHelper.INSTANCE.orientationMatrix(backgroundOrientation, false));
            background.getGeometry().setVertexTransform(GlHelper.INSTANCE
                    .textureMatrix(new Size2(backgroundBitmap.getWidth(), backgroundBitmap.getHeight()))
                    .concat(getBackgroundMatrix()).concat(view));
            background.draw();
        }
        for (BitmapEntity entity : entities) {
            entity.draw(view);
        }
    }

    @Override
    public void release() {
        if (background != null) {
            background.release();
            background = null;
        }
        for (BitmapEntity entity : entities) {
            entity.getSprite().release();
        }
        entities.clear();
        synchronized (retired) {
            for (Sprite sprite : retired) {
                sprite.release();
            }
            retired.clear();
        }
        super.release();
    }
}
