/*
 * Compiles a vertex shader and a fragment shader in the constructor, then creates a program and
 * attaches both shaders, but does not link it. Callers bind attribute names through
 * getAttribLocation before calling link, because GL applies bound attribute locations only at the
 * next link. isLinked reports whether link succeeded, and release deletes whichever handles are
 * still non-zero.
 */
package com.pribetix.coregraphics.render;

import android.opengl.GLES20;
import android.util.Log;

import com.pribetix.coregraphics.BuildFlags;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ShaderProgram {
    private ArrayList<String> attributeNames;
    private int vertexShader;
    private int fragmentShader;
    private int programId;
    private boolean linked;

    public ShaderProgram(@NotNull String vShaderString, @NotNull String fShaderString) {
        super();
        this.attributeNames = new ArrayList();
        this.buildProgram(vShaderString, fShaderString);
    }

    public final boolean isLinked() {
        return this.linked;
    }

    /**
     * GL returns -1 when the name is not an active uniform in the linked program.
     */
    public final int getUniformLocation(@NotNull String uniformName) {
        return GLES20.glGetUniformLocation(this.programId, uniformName);
    }

    public final void release() {
        if (this.vertexShader != 0) {
            GLES20.glDeleteShader(this.vertexShader);
            this.vertexShader = 0;
        }

        if (this.fragmentShader != 0) {
            GLES20.glDeleteShader(this.fragmentShader);
            this.fragmentShader = 0;
        }

        if (this.programId != 0) {
            GLES20.glDeleteProgram(this.programId);
            this.programId = 0;
        }
    }

    /**
     * Does nothing once release has zeroed programId.
     */
    public final void use() {
        if (this.programId != 0) {
            GLES20.glUseProgram(this.programId);
        }
    }

    /**
     * Locations follow list order. For example, asking for "aPosition" and then "aTexCoord" binds
     * 0 and 1, and asking for "aPosition" again returns 0 without binding again.
     */
    public final int getAttribLocation(@NotNull String attributeName) {
        if (!this.attributeNames.contains(attributeName)) {
            this.attributeNames.add(attributeName);
            int index = this.attributeNames.indexOf(attributeName);
            GLES20.glBindAttribLocation(this.programId, index, attributeName);
            return index;
        } else {
            return this.attributeNames.indexOf(attributeName);
        }
    }

    /**
     * Returns false and leaves linked unset on failure. On success the shaders are only marked for
     * deletion, and GL frees them once the program is deleted.
     */
    public final boolean link() {
        boolean success = false;
        int[] linkStatus = new int[1];
        GLES20.glLinkProgram(this.programId);
        // 35714 = GL_LINK_STATUS
        GLES20.glGetProgramiv(this.programId, 35714, linkStatus, 0);
        if (linkStatus[0] <= 0) {
            if (BuildFlags.isDebug()) {
                Log.d("test", "Linking Failed");
            }

            return success;
        } else {
            GLES20.glDeleteShader(this.vertexShader);
            GLES20.glDeleteShader(this.fragmentShader);
            this.linked = true;
            success = true;
            return success;
        }
    }

    /**
     * On failure the shader object is deleted and 0 is returned, and the info log is written only
     * in debug builds.
     */
    public final int compileShader(@NotNull final String strSource, int iType) {
        int[] compiled = new int[1];
        int iShader = GLES20.glCreateShader(iType);
        GLES20.glShaderSource(iShader, strSource);
        GLES20.glCompileShader(iShader);
        // 35713 = GL_COMPILE_STATUS
        GLES20.glGetShaderiv(iShader, 35713, compiled, 0);
        if (compiled[0] == 0) {
            if (BuildFlags.isDebug()) {
                Log.d("test", "Compilation\n" + GLES20.glGetShaderInfoLog(iShader));
            }

            GLES20.glDeleteShader(iShader);
            return 0;
        } else {
            return iShader;
        }
    }

    /**
     * The build continues even when a shader compiles to 0. That failure then shows up when link
     * reports false.
     */
    public final void buildProgram(@NotNull String strVSource, @NotNull String strFSource) {
        // 35633 = GL_VERTEX_SHADER
        this.vertexShader = this.compileShader(strVSource, 35633);
        if (this.vertexShader == 0) {
            if (BuildFlags.isDebug()) {
                Log.d("test", "Vertex Shader Failed");
            }
        } else if (BuildFlags.isDebug()) {
            Log.d("test", "Vertex Shader Success");
        }

        // 35632 = GL_FRAGMENT_SHADER
        this.fragmentShader = this.compileShader(strFSource, 35632);
        if (this.fragmentShader == 0) {
            if (BuildFlags.isDebug()) {
                Log.d("test", "Fragment Shader Failed");
            }
        } else if (BuildFlags.isDebug()) {
            Log.d("test", "Fragment Shader Success");
        }

        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.programId, this.vertexShader);
        GLES20.glAttachShader(this.programId, this.fragmentShader);
    }
}
