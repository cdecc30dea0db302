package codec.flat.buffer;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The FlatBuffers builder under the names the upload packets call: dataBuffer() is
 * the buffer whose finished bytes start at its position, dataSize() their length.
 */
public class BufferBuilder extends FlatBufferBuilder {

  public BufferBuilder() {
    super();
  }

  public int dataSize() {
    return offset();
  }
}
