package com.pribetix.coregraphics.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;

/**
 * A TextureView that drives a GLSurfaceView.Renderer on its own GL thread, with the
 * GLSurfaceView calls the app uses (client version, config, render mode, pause/resume, events).
 * Unlike a SurfaceView it can be moved, scaled and animated like any other view.
 */
public class GlTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private int clientVersion = 2;
    private int[] configSpec = { 8, 8, 8, 8, 16, 0 };
    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean preserveEGLContextOnPause;
    private GlThread glThread;

    public GlTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GlTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        this.clientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        this.configSpec = new int[] { red, green, blue, alpha, depth, stencil };
    }

    /**
     * Starts the GL thread; call once, before the view is attached.
     */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        if (glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        glThread = new GlThread();
        glThread.start();
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestRender();
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        this.preserveEGLContextOnPause = preserve;
    }

    public boolean getPreserveEGLContextOnPause() {
        return preserveEGLContextOnPause;
    }

    public void requestRender() {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.renderRequested = true;
                }
            });
        }
    }

    public void queueEvent(Runnable event) {
        if (glThread != null) {
            synchronized (glThread.lock) {
                glThread.events.add(event);
                glThread.lock.notifyAll();
            }
        }
    }

    public void onPause() {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.paused = true;
                }
            });
        }
    }

    public void onResume() {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.paused = false;
                    glThread.renderRequested = true;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.exit = true;
                }
            });
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.surfaceTexture = surface;
                    glThread.width = width;
                    glThread.height = height;
                    glThread.sizeChanged = true;
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
        if (glThread != null) {
            glThread.update(new Runnable() {
                @Override
                public void run() {
                    glThread.width = width;
                    glThread.height = height;
                    glThread.sizeChanged = true;
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (glThread != null) {
            synchronized (glThread.lock) {
                glThread.surfaceTexture = null;
                glThread.lock.notifyAll();
                try {
                    while (glThread.drawing == surface || glThread.boundTexture == surface) {
                        glThread.lock.wait();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private final class GlThread extends Thread {
        final Object lock = new Object();
        final ArrayList<Runnable> events = new ArrayList<>();
        SurfaceTexture surfaceTexture;
        SurfaceTexture drawing;
        int width;
        int height;
        boolean sizeChanged;
        boolean paused;
        boolean renderRequested = true;
        boolean exit;

        private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        private EGLContext context = EGL14.EGL_NO_CONTEXT;
        private EGLSurface surface = EGL14.EGL_NO_SURFACE;
        private EGLConfig config;
        private SurfaceTexture boundTexture;
        private boolean created;

        GlThread() {
            super("GlTextureView");
        }

        void update(Runnable change) {
            synchronized (lock) {
                change.run();
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException ignored) {
                // the view is going away
            } finally {
                destroySurface();
                destroyContext();
                synchronized (lock) {
                    drawing = null;
                    lock.notifyAll();
                }
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                Runnable event = null;
                boolean draw = false;
                boolean changed = false;
                int w;
                int h;
                SurfaceTexture target;
                synchronized (lock) {
                    drawing = null;
                    lock.notifyAll();
                    while (true) {
                        if (exit) {
                            return;
                        }
                        if (!events.isEmpty()) {
                            event = events.remove(0);
                            break;
                        }
                        if (paused && !preserveEGLContextOnPause && context != EGL14.EGL_NO_CONTEXT) {
                            break;
                        }
                        if (!paused && surfaceTexture != null
                                && (renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            draw = true;
                            drawing = surfaceTexture;
                            renderRequested = false;
                            changed = sizeChanged;
                            sizeChanged = false;
                            break;
                        }
                        if (surfaceTexture == null && surface != EGL14.EGL_NO_SURFACE) {
                            break;
                        }
                        lock.wait();
                    }
                    w = width;
                    h = height;
                    target = surfaceTexture;
                }
                if (event != null) {
                    if (context == EGL14.EGL_NO_CONTEXT) {
                        createContext();
                    }
                    if (surface != EGL14.EGL_NO_SURFACE) {
                        EGL14.eglMakeCurrent(display, surface, surface, context);
                    }
                    event.run();
                    continue;
                }
                if (!draw) {
                    destroySurface();
                    if (paused && !preserveEGLContextOnPause) {
                        destroyContext();
                    }
                    continue;
                }
                if (context == EGL14.EGL_NO_CONTEXT) {
                    createContext();
                }
                if (boundTexture != target) {
                    destroySurface();
                }
                if (surface == EGL14.EGL_NO_SURFACE) {
                    surface = EGL14.eglCreateWindowSurface(display, config, target, new int[] { EGL14.EGL_NONE }, 0);
                    boundTexture = target;
                    changed = true;
                }
                EGL14.eglMakeCurrent(display, surface, surface, context);
                if (!created) {
                    renderer.onSurfaceCreated(null, null);
                    created = true;
                    changed = true;
                }
                if (changed) {
                    renderer.onSurfaceChanged(null, w, h);
                }
                renderer.onDrawFrame(null);
                EGL14.eglSwapBuffers(display, surface);
            }
        }

        private void createContext() {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] attributes = {
                    EGL14.EGL_RED_SIZE, configSpec[0], EGL14.EGL_GREEN_SIZE, configSpec[1],
                    EGL14.EGL_BLUE_SIZE, configSpec[2], EGL14.EGL_ALPHA_SIZE, configSpec[3],
                    EGL14.EGL_DEPTH_SIZE, configSpec[4], EGL14.EGL_STENCIL_SIZE, configSpec[5],
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                throw new IllegalStateException("no EGL config");
            }
            config = configs[0];
            context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                    new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE }, 0);
            created = false;
        }

        private void destroySurface() {
            if (surface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                surface = EGL14.EGL_NO_SURFACE;
                boundTexture = null;
            }
        }

        private void destroyContext() {
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
                context = EGL14.EGL_NO_CONTEXT;
                display = EGL14.EGL_NO_DISPLAY;
                created = false;
            }
        }
    }
}
