/*
 * Base for one named chunk of upload data. encode gives its bytes, and shouldCompress, false by
 * default, marks it for encryption in EncryptedUploadRequest.
 */
package app.upload3;

public abstract class Packet {
   public abstract byte[] encode();

   protected boolean shouldCompress() {
      return false;
   }

   public abstract String getName();
}
