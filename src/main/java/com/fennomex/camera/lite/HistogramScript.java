/*
 * Java wrapper for the histogram_compute RenderScript. A caller binds a buffer to slot 0, runs the
 * per-pixel kernel over a four-channel 8-bit input, and then calls invokable function 0.
 */
package com.fennomex.camera.lite;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class HistogramScript extends ScriptC {
    private Element f32x3Element;
    private Allocation histogramAllocation = null;
    private Element u8x4Element;

    public HistogramScript(RenderScript rs) {
        super(rs, "histogram_compute", HistogramComputeBitCode.getBitCode32(), HistogramComputeBitCode.getBitCode64());
        this.u8x4Element = Element.U8_4(rs);
        this.f32x3Element = Element.F32_3(rs);
    }

    public void bindHistogramAllocation(Allocation va) {
        this.histogramAllocation = va;
        if (va == null) {
            bindAllocation(null, 0);
        } else {
            bindAllocation(va, 0);
        }
    }

    public void forEachHistogram(Allocation ain, Script.LaunchOptions sc) {
        // Only elements compatible with four-channel unsigned 8-bit are accepted; any other
        // element throws before launch.
        if (!ain.getType().getElement().isCompatible(this.u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Kernel index 1 has no output allocation, so its results can only show up through script
        // globals such as the buffer bound at slot 0.
        forEach(1, ain, (Allocation) null, (FieldPacker) null, sc);
    }

    public void launchHistogram() {
        // Runs invokable function 0 with no arguments.
        invoke(0);
    }
}
