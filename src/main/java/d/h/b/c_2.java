package d.h.b;

/** FlatBuffers' Table under the short name the generated tables extend. */
public class c_2 extends com.google.flatbuffers.Table {
}
