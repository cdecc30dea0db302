/*
 * Wraps a compiled RenderScript script, loaded from separate 32-bit and 64-bit bitcode, and drives
 * it from Java. Each setter writes one script global by its numeric slot through setVar, then
 * keeps a Java-side copy in a field; the getters read only those copies. The two apply methods
 * check that input and output are both U8_4 allocations of the same shape, then launch kernel slot
 * 1 or 2 over them. Setters are synchronized on the instance, so two writes never interleave, but
 * the apply methods are not synchronized with them.
 */
package com.fennomex.camera.lite;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;
import android.renderscript.Type;

/**
 * The slot numbers given to setVar and forEach must match the order of globals and kernels in the
 * compiled script; a wrong number writes to or launches a different entry.
 */
public class HdrScript extends ScriptC {
    private Element u8Element;
    private Element allocElement;
    private Element int32Element;
    private Element floatElement;
    private int toneMapMode;
    private int blurRadius;
    private int channelCount;
    private int contrastLevel;
    private int edgeMode;
    private int exposureMode;
    private int formatIndex;
    private int gammaMode;
    private Allocation inAllocation;
    private int highlightLevel;
    private int lutIndex;
    private int maxMode;
    private int minMode;
    private int modeThree;
    private int modeTwo;
    private int noiseLevel;
    private int passCount;
    private int passMode;
    private int saturationLevel;
    private int shadowLevel;
    private Allocation auxAllocation;
    private int outputMode;
    private int outputChannels;
    private float brightness;
    private float contrast;
    private float saturation;
    private float vibrance;
    private float exposure;
    private float lightness;
    private float shadowGain;
    private float highlightGain;
    private float midtoneGain;
    private float detailBoost;
    private float clarity;
    private float bloom;
    private float sharpness;
    private float ghosting;
    private float epsilon;
    private float epsilonValue;
    private float gamma;
    private float ratio;
    private float whitePoint;
    private float scale;

    /**
     * ScriptC gets the script name and both bitcode arrays and uses the one that matches the
     * runtime. The assignments below only seed the Java fields; nothing is pushed to the script
     * here, so the script keeps its own compiled defaults until a setter runs.
     */
    public HdrScript(RenderScript renderscript) {
        super(renderscript, "process_hdr", ProcessHdrBitCode.getBitCode32(), ProcessHdrBitCode.getBitCode64());

        allocElement = Element.ALLOCATION(renderscript);
        toneMapMode = 0;
        int32Element = Element.I32(renderscript);
        exposureMode = 0;
        blurRadius = 0;
        contrastLevel = 0;
        shadowLevel = 0;
        highlightLevel = 0;
        gammaMode = 0;
        saturationLevel = 0;
        edgeMode = 0;
        noiseLevel = 0;
        lutIndex = 0;
        passCount = 0;
        passMode = 0;
        outputMode = 0;
        brightness = 1.0f;
        floatElement = Element.F32(renderscript);
        contrast = 0.0f;
        saturation = 1.0f;
        vibrance = 0.0f;
        exposure = 1.0f;
        lightness = 0.0f;
        shadowGain = 1.0f;
        highlightGain = 0.0f;
        midtoneGain = 1.0f;
        detailBoost = 0.0f;
        clarity = 1.0f;
        bloom = 0.0f;
        sharpness = 1.0f;
        ghosting = 0.0f;
        epsilonValue = 0.0077816225f;
        minMode = 0;
        maxMode = 1;
        modeTwo = 2;
        modeThree = 3;
        channelCount = 4;
        formatIndex = 2;
        gamma = 1.2f;
        ratio = 1.0f;
        epsilon = 0.007843138f;
        whitePoint = 11.2f;
        scale = 1.0f;
        outputChannels = 3;
        // U8_4, four unsigned bytes per cell, is the only element type the apply methods accept
        // for input and output.
        u8Element = Element.U8_4(renderscript);
    }

    /**
     * Binds the allocation to global slot 0 and keeps a reference in the field; setAuxAllocation
     * does the same for slot 2.
     */
    public synchronized void setInAllocation(Allocation allocation) {
        setVar(0, allocation);
        inAllocation = allocation;
    }

    public synchronized void setAuxAllocation(Allocation allocation) {
        setVar(2, allocation);
        auxAllocation = allocation;
    }

    /**
     * The int setters use slots 8 to 16, and setToneMapMode uses 7. Each one forwards its value
     * unchanged, with no range check.
     */
    public synchronized void setBlurRadius(int value) {
        setVar(9, value);
        blurRadius = value;
    }

    public synchronized void setShadowLevel(int value) {
        setVar(11, value);
        shadowLevel = value;
    }

    public synchronized void setGammaMode(int value) {
        setVar(13, value);
        gammaMode = value;
    }

    public synchronized void setEdgeMode(int value) {
        setVar(15, value);
        edgeMode = value;
    }

    public synchronized void setExposureMode(int value) {
        setVar(8, value);
        exposureMode = value;
    }

    public synchronized void setContrastLevel(int value) {
        setVar(10, value);
        contrastLevel = value;
    }

    public synchronized void setHighlightLevel(int value) {
        setVar(12, value);
        highlightLevel = value;
    }

    public synchronized void setSaturationLevel(int value) {
        setVar(14, value);
        saturationLevel = value;
    }

    public synchronized void setNoiseLevel(int value) {
        setVar(16, value);
        noiseLevel = value;
    }

    /**
     * Float setters use slots 21 to 30 plus 43, 45 and 46, and their values pass through
     * unclamped.
     */
    public synchronized void setDetailBoost(float value) {
        setVar(30, value);
        detailBoost = value;
    }

    public synchronized void setRatio(float value) {
        setVar(43, value);
        ratio = value;
    }

    /**
     * No method assigns gamma again, so this always returns the constructor value, 1.2.
     */
    public float getGamma() {
        return gamma;
    }

    public synchronized void setToneMapMode(int value) {
        setVar(7, value);
        toneMapMode = value;
    }

    public synchronized void setBrightness(float value) {
        setVar(21, value);
        brightness = value;
    }

    public synchronized void setSaturation(float value) {
        setVar(23, value);
        saturation = value;
    }

    public synchronized void setExposure(float value) {
        setVar(25, value);
        exposure = value;
    }

    public synchronized void setShadowGain(float value) {
        setVar(27, value);
        shadowGain = value;
    }

    public synchronized void setMidtoneGain(float value) {
        setVar(29, value);
        midtoneGain = value;
    }

    public synchronized void setContrast(float value) {
        setVar(22, value);
        contrast = value;
    }

    public synchronized void setVibrance(float value) {
        setVar(24, value);
        vibrance = value;
    }

    public synchronized void setLightness(float value) {
        setVar(26, value);
        lightness = value;
    }

    public synchronized void setHighlightGain(float value) {
        setVar(28, value);
        highlightGain = value;
    }

    /**
     * Int slot 41 sits among the float slots; like the other setters, it only forwards the value.
     */
    public synchronized void setFormatIndex(int i) {
        setVar(41, i);
        formatIndex = i;
    }

    public synchronized void setWhitePoint(float value) {
        setVar(45, value);
        whitePoint = value;
    }

    /**
     * Returns the fixed constructor value, since no method here assigns epsilon again.
     */
    public float getEpsilon() {
        return epsilon;
    }

    /**
     * This getter and the four mode getters below return constructor constants that no setter
     * changes: 4, then 0, 1, 3 and 2 in declaration order.
     */
    public int getChannelCount() {
        return channelCount;
    }

    public int getMinMode() {
        return minMode;
    }

    public int getMaxMode() {
        return maxMode;
    }

    public int getModeThree() {
        return modeThree;
    }

    public int getModeTwo() {
        return modeTwo;
    }

    /**
     * Slot 47; the field holds 3 until this is called.
     */
    public synchronized void setOutputChannels(int i) {
        setVar(47, i);
        outputChannels = i;
    }

    public synchronized void setScale(float value) {
        setVar(46, value);
        scale = value;
    }

    /**
     * Null LaunchOptions makes the kernel run over the whole output allocation.
     */
    public void applyHdr(Allocation allocation, Allocation allocation2) {
        applyHdrWithOptions(allocation, allocation2, null);
    }

    public void applyHdrMode2(Allocation allocation, Allocation allocation2) {
        applyHdrMode2WithOptions(allocation, allocation2, null);
    }

    /**
     * Both checks use isCompatible against U8_4, so a float or single-channel allocation throws
     * RSRuntimeException before anything is launched.
     */
    public void applyHdrWithOptions(Allocation allocation, Allocation allocation2, Script.LaunchOptions launchOptions) {
        if (!allocation.getType().getElement().isCompatible(u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        } else if (!allocation2.getType().getElement().isCompatible(u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        } else {
            Type type = allocation.getType();
            Type type2 = allocation2.getType();
            // The shape must match exactly in element count, X, Y, Z, faces and mipmaps. For
            // example, a 640x480 input with a 640x479 output differs in Y and throws, even though
            // both are U8_4.
            if (type.getCount() != type2.getCount() || type.getX() != type2.getX() || type.getY() != type2.getY() || type.getZ() != type2.getZ() || type.hasFaces() != type2.hasFaces() || type.hasMipmaps() != type2.hasMipmaps()) {
                throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
            }
            // Launches kernel slot 1 with input, then output, and no user data.
            forEach(1, allocation, allocation2, null, launchOptions);
        }
    }

    /**
     * Runs the same validation as applyHdrWithOptions; only the launched kernel slot differs.
     */
    public void applyHdrMode2WithOptions(Allocation allocation, Allocation allocation2, Script.LaunchOptions launchOptions) {
        if (!allocation.getType().getElement().isCompatible(u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        } else if (!allocation2.getType().getElement().isCompatible(u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        } else {
            Type type = allocation.getType();
            Type type2 = allocation2.getType();
            if (type.getCount() != type2.getCount() || type.getX() != type2.getX() || type.getY() != type2.getY() || type.getZ() != type2.getZ() || type.hasFaces() != type2.hasFaces() || type.hasMipmaps() != type2.hasMipmaps()) {
                throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
            }
            // Kernel slot 2.
            forEach(2, allocation, allocation2, null, launchOptions);
        }
    }
}
