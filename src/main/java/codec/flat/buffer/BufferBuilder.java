package codec.flat.buffer;

/**
 * The FlatBuffers builder (d.h.b.a_2) under the names the upload packets call: dataBuffer() is
 * the buffer whose finished bytes start at its position, dataSize() their length.
 */
public class BufferBuilder extends d.h.b.a_2 {

  public BufferBuilder() {
    super();
  }

  public int dataSize() {
    return offset();
  }
}
