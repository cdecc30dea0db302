/*
 * Java wrapper around the align_mtb RenderScript. Each setter writes one script global by slot
 * index and caches the value in a field. bindMtbAllocation binds a buffer to slot 5. Two forEach
 * kernels and one invokable function do the work. The globals should be set and the buffer bound
 * before launching, because a launch uses whatever values the globals hold at that moment. Slots 0
 * to 5 and kernel indices 1 and 2 must match the layout of the compiled bitcode.
 */
package com.fennomex.camera.lite;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class AlignMtbScript extends ScriptC {
    private Element allocationElement;
    private Element intElement;
    private Allocation inputAllocation;
    private Allocation mtbAllocation = null;
    private Allocation outputAllocation;
    private int scale;
    private int threshold;
    private Element u8Element;
    private int offset;

    public AlignMtbScript(RenderScript rs) {
        // threshold, scale and offset start at 1, 0 and 0 only in these fields. No setVar call is
        // made here, so the script's own globals stay as they are until a setter runs.
        super(rs, "align_mtb", AlignMtbBitCode.getBitCode32(), AlignMtbBitCode.getBitCode64());
        this.allocationElement = Element.ALLOCATION(rs);
        this.threshold = 1;
        this.intElement = Element.I32(rs);
        this.scale = 0;
        this.offset = 0;
        this.u8Element = Element.U8(rs);
    }

    public synchronized void setScale(int index2) {
        setVar(3, index2);
        this.scale = index2;
    }

    public synchronized void setInput(Allocation aout) {
        setVar(0, aout);
        this.inputAllocation = aout;
    }

    public synchronized void setOutput(Allocation aout) {
        setVar(1, aout);
        this.outputAllocation = aout;
    }

    /**
     * Unlike the setters this is not synchronized. Passing null unbinds slot 5.
     */
    public void bindMtbAllocation(Allocation va) {
        this.mtbAllocation = va;
        if (va == null) {
            bindAllocation(null, 5);
        } else {
            bindAllocation(va, 5);
        }
    }

    public synchronized void setOffset(int v) {
        setVar(4, v);
        this.offset = v;
    }

    public synchronized void setThreshold(int v) {
        setVar(2, v);
        this.threshold = v;
    }

    public void forEachAlign(Allocation ain, Script.LaunchOptions sc) {
        // Rejects any input whose element is not compatible with unsigned 8-bit by throwing
        // RSRuntimeException, so the kernel never launches on it.
        if (!ain.getType().getElement().isCompatible(this.u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8!");
        }
        // Launches kernel index 2 over ain with no output allocation. sc may narrow the range that
        // is launched.
        forEach(2, ain, (Allocation) null, (FieldPacker) null, sc);
    }

    public void forEachPrepare(Allocation ain, Script.LaunchOptions sc) {
        if (!ain.getType().getElement().isCompatible(this.u8Element)) {
            throw new RSRuntimeException("Type mismatch with U8!");
        }
        // Same element check, but this launches kernel index 1.
        forEach(1, ain, (Allocation) null, (FieldPacker) null, sc);
    }

    public void launchAlignment() {
        // Runs invokable function 0 with no arguments.
        invoke(0);
    }
}
