package com.pribetix.coregraphics.scene;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Renders a scene offscreen and hands back the picture.
 */
public abstract class SceneRenderer {

    /**
     * builder draws the scene; onBitmap then receives the scene's current frame as a bitmap. Both
     * run on the renderer's GL thread.
     */
    public abstract void render(Function1<? super Scene, Unit> builder, Function1<? super Bitmap, Unit> onBitmap);

    public abstract void release();
}
