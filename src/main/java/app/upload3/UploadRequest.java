/*
 * The contract for the data EncryptedUploadRequest serialises: packets, a name, flags, a request
 * count, the extended-params switch, and a clear hook that ConfigResponseParser calls.
 */
package app.upload3;

import java.util.List;

public interface UploadRequest {
   void clear();

   List<Packet> getPackets();

   String getName();

   boolean hasExtendedParams();

   byte getFlags();

   int getRequestCount();
}
