package d.h.b;

/** FlatBuffers' FlatBufferBuilder under the package name its callers import. */
public class FlatBufferBuilder extends a_2 {

    public FlatBufferBuilder() {
        super();
    }

    public FlatBufferBuilder(int initialSize) {
        super(initialSize);
    }
}
