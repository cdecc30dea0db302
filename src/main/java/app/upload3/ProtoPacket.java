/*
 * Packets whose content is a FlatBuffer. Subclasses fill the builder in writeFields, and encode
 * copies the finished bytes out. The bytes pass through unchanged when shouldCompress is true and
 * through EncodingOutputStream otherwise.
 */
package app.upload3;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import org.zenlatec.analytics.util.FeatureUtils;
import org.galsatia.body.EncodingOutputStream;

public abstract class ProtoPacket extends Packet {
   @Override
   public final byte[] encode() {
      FlatBufferBuilder builder = new FlatBufferBuilder();
      this.writeFields(builder);
      ByteBuffer buffer = builder.dataBuffer();
      int position = buffer.position();
      byte[] data = buffer.array();
      int length = builder.offset();
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      FilterOutputStream output;
      // When this is true the plain bytes are returned, and EncryptedUploadRequest.buildBody then
      // AES-encrypts them.
      if(this.shouldCompress()) {
         output = new FilterOutputStream(byteStream);
      } else {
         output = new EncodingOutputStream(byteStream, (byte)127);
      }

      try {
         output.write(data, position, length);
         output.flush();
         return byteStream.toByteArray();
      } catch (IOException e) {
         return null;
      } finally {
         try {
            output.close();
         } catch (IOException e) {
            ;
         }

      }
   }

   @Override
   protected boolean shouldCompress() {
      // Decided per packet name; for an EventPacket this means per module.
      return FeatureUtils.isCompressEnabled(this.getName());
   }

   protected abstract void writeFields(FlatBufferBuilder builder);
}
