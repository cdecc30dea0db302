/*
 * A view that draws every particle of its list on each draw pass, and draws nothing while no list
 * is set.
 */
package com.fennomex.camera.lite.makeup.utils.animation.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 视图类
 */
class ParticleField extends View {
    private ArrayList<Particle> particles;

    public ParticleField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParticleField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The field is read once into a local, so the null check, the lock and the loop all use
        // the same list.
        ArrayList<Particle> particles = this.particles;
        if (particles == null) {
            return;
        }
        // Locks on the list itself, so code that changes the list while holding the same lock
        // cannot change it mid-loop.
        synchronized (particles) {
            for (int i = 0; i < particles.size(); ++i) {
                particles.get(i)
                        .draw(canvas);
            }
        }
    }
}
