package com.fennomex.camera.lite.model.effect.base;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One GLES 2 shader pass drawing an input texture onto the bound target. Without shaders it is a
 * plain copy. Subclasses add uniforms in onInit/onInitLocations, set them through the set*
 * helpers (which run on the GL thread before the next draw), and bind extra textures in the draw
 * hooks.
 */
public class BaseGlFilter {

    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "\n"
            + "varying vec2 textureCoordinate;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public static final int NO_TEXTURE = -1;

    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;
    protected String name;
    public Context context;
    protected int mode;

    protected int program;
    private int attribPosition;
    private int uniformTexture;
    private int attribTextureCoordinate;
    protected int outputWidth;
    protected int outputHeight;
    protected int displayWidth;
    protected int displayHeight;
    private boolean initialized;

    public BaseGlFilter() {
        this("", NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public BaseGlFilter(Context context) {
        this();
        this.context = context;
    }

    /**
     * A plain copy pass tagged with a mode number.
     */
    public BaseGlFilter(int mode) {
        this();
        this.mode = mode;
    }

    public BaseGlFilter(String name, String fragmentShader) {
        this(name, NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public BaseGlFilter(String name, String vertexShader, String fragmentShader) {
        this.name = name;
        this.vertexShader = vertexShader != null ? vertexShader : NO_FILTER_VERTEX_SHADER;
        this.fragmentShader = fragmentShader != null ? fragmentShader : NO_FILTER_FRAGMENT_SHADER;
    }

    public String getName() {
        return name;
    }

    public final void init() {
        onInit();
        initialized = true;
        onInitialized();
    }

    public void ifNeedInit() {
        if (!initialized) {
            init();
        }
    }

    protected void onInit() {
        program = loadProgram(vertexShader, fragmentShader);
        attribPosition = GLES20.glGetAttribLocation(program, "position");
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture");
        attribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        onInitLocations();
    }

    /**
     * Where subclasses look up their uniform locations, once the program exists.
     */
    protected void onInitLocations() {
    }

    protected void onInitialized() {
    }

    public void destroy() {
        initialized = false;
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        onDestroy();
    }

    protected void onDestroy() {
    }

    /**
     * Frees what the filter holds; the GL program goes with destroy on the GL thread.
     */
    public void release() {
        synchronized (runOnDraw) {
            runOnDraw.clear();
        }
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        onInputSizeChanged(width, height);
    }

    public void onInputSizeChanged(int width, int height) {
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Draws the texture through this pass with the given vertex and texture coordinates.
     */
    public void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        runPendingOnDrawTasks();
        if (!initialized) {
            return;
        }
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        if (textureId != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformTexture, 0);
        }
        onDrawArraysPre();
        beforeDraw();
        bindTextures();
        onBindTextures();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        onDrawArraysAfter();
        afterDraw();
        unbindTextures();
        onUnbindTextures();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    // Hooks around the draw call; subclasses bind their extra textures before and unbind after.
    protected void onDrawArraysPre() {
    }

    protected void beforeDraw() {
    }

    protected void bindTextures() {
    }

    protected void onBindTextures() {
    }

    protected void onDrawArraysAfter() {
    }

    protected void afterDraw() {
    }

    protected void unbindTextures() {
    }

    protected void onUnbindTextures() {
    }

    protected void runPendingOnDrawTasks() {
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                if (runOnDraw.isEmpty()) {
                    return;
                }
                task = runOnDraw.removeFirst();
            }
            task.run();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getProgram() {
        return program;
    }

    public int getAttribPosition() {
        return attribPosition;
    }

    public int getAttribTextureCoordinate() {
        return attribTextureCoordinate;
    }

    public int getUniformTexture() {
        return uniformTexture;
    }

    public void setInteger(final int location, final int intValue) {
        runOnDraw(new UniformTask(this, location, 0, intValue, null, null));
    }

    public void setFloat(final int location, final float floatValue) {
        runOnDraw(new UniformTask(this, location, 1, 0, new float[]{floatValue}, null));
    }

    public void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new UniformTask(this, location, 2, 0, arrayValue, null));
    }

    public void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(new UniformTask(this, location, 3, 0, arrayValue, null));
    }

    public void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new UniformTask(this, location, 4, 0, arrayValue, null));
    }

    public void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(new UniformTask(this, location, 5, 0, arrayValue, null));
    }

    public void setPoint(final int location, final PointF point) {
        runOnDraw(new UniformTask(this, location, 2, 0, new float[]{point.x, point.y}, null));
    }

    public void setUniformMatrix3f(final int location, final float[] matrix) {
        runOnDraw(new UniformTask(this, location, 6, 0, matrix, null));
    }

    public void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(new UniformTask(this, location, 7, 0, matrix, null));
    }

    public void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /**
     * Sets one uniform on the GL thread: kind 0 int, 1 float, 2-4 vectors, 5 float array,
     * 6 mat3, 7 mat4.
     */
    static final class UniformTask implements Runnable {
        private final BaseGlFilter filter;
        private final int location;
        private final int kind;
        private final int intValue;
        private final float[] values;

        UniformTask(BaseGlFilter filter, int location, int kind, int intValue, float[] values, Object unused) {
            this.filter = filter;
            this.location = location;
            this.kind = kind;
            this.intValue = intValue;
            this.values = values;
        }

        @Override
        public void run() {
            filter.ifNeedInit();
            switch (kind) {
                case 0:
                    GLES20.glUniform1i(location, intValue);
                    break;
                case 1:
                    GLES20.glUniform1f(location, values[0]);
                    break;
                case 2:
                    GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
                    break;
                case 3:
                    GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(values));
                    break;
                case 4:
                    GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
                    break;
                case 5:
                    GLES20.glUniform1fv(location, values.length, FloatBuffer.wrap(values));
                    break;
                case 6:
                    GLES20.glUniformMatrix3fv(location, 1, false, values, 0);
                    break;
                default:
                    GLES20.glUniformMatrix4fv(location, 1, false, values, 0);
                    break;
            }
        }
    }

    /**
     * Compiles and links the two shaders; 0 when either fails.
     */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] link = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (link[0] <= 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
