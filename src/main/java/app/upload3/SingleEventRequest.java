package app.upload3;

import java.util.ArrayList;
import java.util.List;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;

/**
 * One stored payload (a batch of log lines) sent on its own, in the same encrypted upload format,
 * named by the caller and with its request count.
 */
class SingleEventRequest extends EncryptedUploadRequest {

   SingleEventRequest(final String moduleName, final byte[] payload, final String name, final int requestCount,
                      ConfigHolder config) {
      super(AnalyticsCore.getContext(), config, new UploadRequest() {
         private final List<Packet> packets = new ArrayList<>();

         {
            packets.add(new Packet() {
               @Override
               public byte[] encode() {
                  return payload;
               }

               @Override
               public String getName() {
                  return moduleName;
               }
            });
         }

         @Override
         public void clear() {
         }

         @Override
         public List<Packet> getPackets() {
            return packets;
         }

         @Override
         public String getName() {
            return name;
         }

         @Override
         public boolean hasExtendedParams() {
            return false;
         }

         @Override
         public byte getFlags() {
            return 1;
         }

         @Override
         public int getRequestCount() {
            return requestCount;
         }
      });
   }
}
