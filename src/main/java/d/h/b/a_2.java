package d.h.b;

import java.nio.ByteBuffer;

/** FlatBuffers' FlatBufferBuilder under the short method names the generated tables call. */
public class a_2 extends com.google.flatbuffers.FlatBufferBuilder {

    public a_2() {
        super();
    }

    public a_2(int initialSize) {
        super(initialSize);
    }

    /** dataBuffer */
    public ByteBuffer a() {
        return dataBuffer();
    }

    /** offset: the size of the data written so far */
    public int f() {
        return offset();
    }

    /** startObject */
    public void h(int numFields) {
        startObject(numFields);
    }

    /** addOffset to a field slot */
    public void b(int slot, int offset, int defaultValue) {
        addOffset(slot, offset, defaultValue);
    }

    /** addInt to a field slot */
    public void a(int slot, int value, int defaultValue) {
        addInt(slot, value, defaultValue);
    }

    /** addOffset to a vector */
    public void b(int offset) {
        addOffset(offset);
    }

    /** endObject */
    public int b() {
        return endObject();
    }

    /** startVector */
    public void c(int elemSize, int numElems, int alignment) {
        startVector(elemSize, numElems, alignment);
    }

    /** endVector */
    public int c() {
        return endVector();
    }

    /** finish */
    public void c(int rootTable) {
        finish(rootTable);
    }
}
