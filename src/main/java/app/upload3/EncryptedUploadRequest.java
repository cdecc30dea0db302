/*
 * Serialises an UploadRequest into an encrypted, deflated HTTP body and chooses the upload URL.
 * writeBody is the entry point and calls buildBody. buildBody encrypts flagged packet payloads
 * with a fresh AES key, wraps that key with an RSA public key, and lays out a FlatBuffers
 * envelope, device info, optional extended info and the payloads. writeBody then prefixes a header
 * with checksums and streams everything through a raw deflater. buildDeviceInfo stores RequestInfo
 * in deviceInfo, which buildEncryptedBody reads, so buildDeviceInfo must run first.
 */
package app.upload3;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

import app.keys.KeyDefaults;
import app.proto.DeviceInfoBlock;
import app.proto.Envelope;
import app.proto.HostInfoBlock;
import app.proto.KeyHeader;
import app.proto.NetworkInfoBlock;
import app.proto.PacketEntry;
import app.proto.RequestBlock;
import app.proto.SystemInfoBlock;
import com.google.flatbuffers.FlatBufferBuilder;
import org.zenlatec.analytics.AppConfigSource;
import org.zenlatec.analytics.core.EndpointHelper;
import org.zenlatec.analytics.util.KeyHelper;
import org.d.device.PackageUtils;
import org.device.core.util.CryptoUtils;
import org.galsatia.RequestEnvironment;
import org.galsatia.TransmitListener;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.error.RequestException;
import org.galsatia.request.KeyInfo;
import org.galsatia.request.NetworkRequest;
import org.galsatia.request.RequestInfo;
import org.galsatia.support.RequestInfoCollector;
import org.galsatia.util.RequestUtils;
import okio.BufferedSink;

public class EncryptedUploadRequest extends NetworkRequest {
   /**
    * One shared SecureRandom supplies the IV for every body built by any instance.
    */
   private static SecureRandom random = new SecureRandom();
   private RequestInfo deviceInfo;
   private UploadRequest request;
   private ZeusRequestLoader callback;
   /**
    * Holds the request's flags byte (0, 1 or 2), which writeBody writes as a single byte in the
    * header.
    */
   private int dataType = 0;
   /**
    * 1 selects the backup or test URL; 0 and any other value select the main URL, as traced in
    * getUrl.
    */
   private int mode;
   private AppConfigSource settings;

   public EncryptedUploadRequest(Context context, AppConfigSource settings, UploadRequest request) {
      this(context, settings, request, 0);
   }

   private byte[] buildBody() {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataStream = new DataOutputStream(byteStream);
      // A new AES key is made for each body, and it leaves this method only RSA-encrypted inside
      // the envelope.
      byte[] aesKey = CryptoUtils.AES.generateKey();
      byte[] iv = null;
      Cipher cipher = null;

      // Setup failures are swallowed, so cipher may stay null or uninitialised. Each later encrypt
      // step then fails and takes its fallback.
      try {
         cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         iv = new byte[cipher.getBlockSize()];
         random.nextBytes(iv);
         IvParameterSpec ivSpec = new IvParameterSpec(iv);
         // Mode 1 is Cipher.ENCRYPT_MODE. The IV is one cipher block long, which is 16 bytes for
         // AES, and is random for each body.
         cipher.init(1, new SecretKeySpec(aesKey, "AES"), ivSpec);
      } catch (Exception e) {
         ;
      }

      FlatBufferBuilder builder = new FlatBufferBuilder();
      List<Packet> packets = this.request.getPackets();
      int count = packets.size();
      // entryOffsets and payloads are filled in packet order, so entry i describes payloads[i],
      // and the payloads are later written in that same order.
      int[] entryOffsets = new int[count];
      byte[][] payloads = new byte[count][];
      int dataOffset = 0;
      int index = 0;

      for(Packet packet : packets) {
         String name = packet.getName();
         byte[] payload = packet.encode();
         // A null payload becomes an empty array, so its length can be recorded as 0.
         if((payload == null || payload.length == 0) && payload == null) {
            payload = new byte[0];
         }

         // Flagged packets are AES-encrypted; if that fails they are sent empty and unflagged
         boolean encrypted = packet.shouldCompress();
         if(encrypted) {
            byte[] encryptedPayload = null;
            if(cipher != null) {
               try {
                  // doFinal returns the cipher to its initialised state. Each packet is therefore
                  // encrypted on its own with the same key and IV, and buildEncryptedBody can use
                  // the cipher again.
                  encryptedPayload = cipher.doFinal(payload);
               } catch (Exception e) {
                  ;
               }
            }

            if(encryptedPayload != null) {
               payload = encryptedPayload;
            } else {
               payload = new byte[0];
               encrypted = false;
            }
         }

         // Each entry records the name, the payload's start within the concatenated payload
         // region, its length and whether it is encrypted. For example, with payloads of 10 and 20
         // bytes the offsets are 0 and 10, and dataOffset ends at 30.
         entryOffsets[index] = PacketEntry.write(builder, RequestUtils.createString(builder, name), dataOffset, payload.length, encrypted);
         dataOffset += payload.length;
         payloads[index] = payload;
         ++index;
      }

      // A public key stored under the default key's id replaces the built-in default, and the
      // chosen keyId is written into the key header next to the wrapped AES key.
      KeyInfo keyInfo = KeyDefaults.defaultKey;
      KeyInfo storedKey = RequestUtils.loadPublicKey(this.getContext(), "alex_public_key", keyInfo.keyId);
      if(storedKey != null) {
         keyInfo = storedKey;
      }

      // Flag 3 is Base64.NO_PADDING | Base64.NO_WRAP, giving one unpadded line of text; the IV is
      // encoded the same way.
      String encryptedKey = Base64.encodeToString(CryptoUtils.RSA.encrypt(keyInfo.keyBytes, aesKey), 3);
      String ivText = Base64.encodeToString(iv, 3);
      // The envelope must be finished before toBytes, because toBytes copies only the finished
      // region.
      builder.finish(Envelope.write(builder, KeyHeader.write(builder, (byte)1, (byte)1, RequestUtils.createString(builder, encryptedKey), keyInfo.keyId, RequestUtils.createString(builder, ivText)), Envelope.writeVector(builder, entryOffsets)));
      byte[] header = toBytes(builder);

      // The body layout is: int header length, header, int device-info length, device info, then
      // an int extended-info length (0 when absent) and the extended info. The raw payloads follow
      // back to back, matching the entry offsets.
      try {
         dataStream.writeInt(header.length);
         dataStream.write(header);
         // buildDeviceInfo runs before buildEncryptedBody because it sets deviceInfo, which
         // buildEncryptedBody dereferences.
         byte[] deviceBytes = this.buildDeviceInfo();
         dataStream.writeInt(deviceBytes.length);
         dataStream.write(deviceBytes);
         // If the extended block is built but encrypting its request bytes fails,
         // buildEncryptedBody returns an empty array. The written length is then 0, as in the
         // disabled case.
         if(this.request.hasExtendedParams()) {
            byte[] extendedBytes = this.buildEncryptedBody(cipher);
            dataStream.writeInt(extendedBytes.length);
            dataStream.write(extendedBytes);
         } else {
            dataStream.writeInt(0);
         }

         for(byte[] payload : payloads) {
            dataStream.write(payload);
         }

         return byteStream.toByteArray();
      } catch (IOException e) {
         // All writes go to an in-memory stream; an IOException here yields an empty body.
         return new byte[0];
      }
   }

   private byte[] buildDeviceInfo() {
      // Collected here rather than in the constructor and kept in the field for
      // buildEncryptedBody. Each call collects the information again.
      this.deviceInfo = RequestInfoCollector.collect(this.getContext(), this);
      FlatBufferBuilder builder = new FlatBufferBuilder();
      RequestInfo info = this.deviceInfo;
      RequestInfo.HostInfo host = info.host;
      RequestInfo.SystemInfo system = info.system;
      // Every string argument is created before DeviceInfoBlock.write starts its table, because
      // Java evaluates arguments first and FlatBuffers cannot build a string while a table is
      // open.
      builder.finish(DeviceInfoBlock.write(builder, Build.VERSION.SDK_INT, RequestUtils.createString(builder, this.getContext().getPackageName()), RequestUtils.createString(builder, host.locale), host.sdkLevel, RequestUtils.createString(builder, host.manufacturer), RequestUtils.createString(builder, system.kernel), RequestUtils.createString(builder, host.brand), RequestUtils.createString(builder, host.region)));
      return toBytes(builder);
   }

   /**
    * Copies only the finished bytes, which start at the buffer's position and run for offset()
    * bytes.
    */
   private static byte[] toBytes(FlatBufferBuilder builder) {
      ByteBuffer buffer = builder.dataBuffer();
      byte[] data = buffer.array();
      int position = buffer.position();
      int length = builder.offset();
      byte[] result = new byte[length];
      System.arraycopy(data, position, result, 0, length);
      return result;
   }

   @Override
   public String getAppName() {
      return this.settings.getAppName();
   }

   @Override
   public byte[] getSecretKey() {
      return KeyHelper.getSecretKey(this.getContext());
   }

   @Override
   public String getDeviceId(Context context) {
      return this.settings.getDeviceId();
   }

   @Override
   public String getAndroidId(Context context) {
      return this.settings.getAndroidId();
   }

   @Override
   public List<String> getIpAddresses(Context context) {
      return this.settings.getIpAddresses();
   }

   @Override
   protected RequestEnvironment createEnvironment() {
      RequestEnvironment environment = RequestEnvironment.create();
      environment.setFlags(13312);
      return environment;
   }

   @Override
   protected byte[] buildRequestBytes() throws RequestException {
      return new byte[0];
   }

   @Override
   public String getAppId() {
      return this.settings.getAppId();
   }

   @Override
   public String getSessionToken() {
      return this.settings.getSessionToken();
   }

   @Override
   public String getChannel() {
      return this.settings.getChannel();
   }

   /**
    * The flags byte is captured once here, so it reflects the request's state at construction
    * time.
    */
   public EncryptedUploadRequest(Context context, AppConfigSource settings, UploadRequest request, int mode) {
      super(context);
      this.request = request;
      this.settings = settings;
      this.dataType = request.getFlags();
      this.mode = mode;
   }

   @Override
   public void applyHeaders(Request.Builder builder) {
      builder.header("Content-Encoding", "gzip");
   }

   @Override
   public void writeBody(BufferedSink sink) throws IOException {
      // Level 9 is the strongest compression, and true omits the zlib header and trailer, so the
      // output is raw deflate data.
      Deflater deflater = new Deflater(9, true);
      try {
      // Everything written to dataStream, header included, is compressed on its way to the sink.
      DeflaterOutputStream deflaterStream = new DeflaterOutputStream(sink.outputStream(), deflater);
      DataOutputStream dataStream = new DataOutputStream(deflaterStream);
      byte[] body = this.buildBody();
      if(body != null) {
         String url = this.getUrl();
         CRC32 crc = new CRC32();
         crc.update(body);
         // The CRC32 value is narrowed to its low 32 bits as a signed int, so it can be negative.
         int bodyChecksum = (int)crc.getValue();
         // Header: type, body length, body CRC, package CRC, version code, flags, name, request count
         dataStream.writeByte(7);
         dataStream.writeInt(body.length);
         dataStream.writeInt(bodyChecksum);
         crc.reset();
         // getBytes uses the platform default charset before the package name's CRC is taken.
         crc.update(this.getContext().getPackageName().getBytes());
         dataStream.writeInt((int)crc.getValue());
         dataStream.writeInt(PackageUtils.getVersionCode(this.getContext()));
         dataStream.writeByte(this.dataType);
         String name = this.request.getName();
         if(name == null) {
            name = "";
         }

         // writeBytes writes only the low byte of each char and no length prefix, so the name's
         // end is not marked in the stream; an empty name writes nothing.
         dataStream.writeBytes(name);
         dataStream.writeInt(this.request.getRequestCount());
         dataStream.write(body);
         dataStream.flush();
         // finish pushes out the remaining compressed data before getBytesWritten, so written is
         // the full compressed size of this body.
         deflaterStream.finish();
         long written = deflater.getBytesWritten();
         deflater.end();
         // callback is set only through setListener; without it, no listener is told the size.
         if(this.callback != null) {
            TransmitListener observer = this.callback.getTransmitListener();
            if(observer != null) {
               observer.onTransmitted(url, written);
            }
         }

         sink.flush();
      }
      } finally {
         deflater.end();
      }

   }

   /**
    * Requires deviceInfo to be set by buildDeviceInfo. Builds system, host and network tables plus
    * the request bytes, encrypted with the same cipher as the packets.
    */
   private byte[] buildEncryptedBody(Cipher cipher) {
      FlatBufferBuilder builder = new FlatBufferBuilder();
      RequestInfo.SystemInfo system = this.deviceInfo.system;
      int systemOffset = SystemInfoBlock.write(builder, RequestUtils.createString(builder, system.hardware), system.rooted, system.abi, system.arch, RequestUtils.createString(builder, system.buildId), RequestUtils.createString(builder, system.board), RequestUtils.createString(builder, system.product), System.currentTimeMillis(), system.orientation, system.cpuCount, system.screenWidth, RequestUtils.createString(builder, Build.VERSION.RELEASE), system.emulator, system.debuggable, 0L, 0L, 0);
      RequestInfo.HostInfo host = this.deviceInfo.host;
      List<String> addresses = host.addresses;
      int addressesOffset;
      // A null address list leaves the offset at 0, which FlatBuffers treats as an absent vector.
      if(addresses != null) {
         int size = addresses.size();
         int[] addressOffsets = new int[size];

         for(int i = 0; i < size; ++i) {
            addressOffsets[i] = RequestUtils.createString(builder, addresses.get(i));
         }

         addressesOffset = HostInfoBlock.writeVector(builder, addressOffsets);
      } else {
         addressesOffset = 0;
      }

      int hostOffset = HostInfoBlock.write(builder, RequestUtils.createString(builder, "alexAnalytics"), RequestUtils.createString(builder, host.timezone), RequestUtils.createString(builder, host.carrier), host.bootTime, host.uptime, host.batteryLevel, addressesOffset, RequestUtils.createString(builder, host.model), RequestUtils.createString(builder, host.country));
      RequestInfo.NetworkInfo network = this.deviceInfo.network;
      int networkOffset = NetworkInfoBlock.write(builder, 0, network.metered, network.roaming, 0, network.networkType);
      byte[] requestBytes = RequestUtils.encodeRequest(this);

      try {
         // A null or uninitialised cipher makes doFinal throw. The exception is caught, and the
         // extended block becomes an empty array.
         builder.finish(RequestBlock.write(builder, systemOffset, hostOffset, networkOffset, RequestUtils.createString(builder, Base64.encodeToString(cipher.doFinal(requestBytes), 3))));
         return toBytes(builder);
      } catch (Exception e) {
         return new byte[0];
      }
   }

   @Override
   public String getUrl() {
      String url = "";
      // In test mode the URL comes from EndpointHelper, and mode 1 picks the test URL. Otherwise
      // the settings give the upload URL, or the backup URL for mode 1. For example, mode 2
      // outside test mode uses getUploadUrl.
      if(EndpointHelper.isTestMode(this.getContext())) {
         if(this.mode == 0) {
            url = EndpointHelper.getProdUrl();
         } else if(this.mode == 1) {
            url = EndpointHelper.getTestUrl();
         } else {
            url = EndpointHelper.getProdUrl();
         }
      } else if(this.mode == 0) {
         url = this.settings.getUploadUrl();
      } else if(this.mode == 1) {
         url = this.settings.getBackupUrl();
      } else {
         url = this.settings.getUploadUrl();
      }

      return url;
   }

   @Override
   public void setListener(ZeusRequestLoader loader) {
      // The loader registers itself here, and writeBody later asks it for the transmit listener.
      this.callback = loader;
   }

   @Override
   public String getSimOperator(Context context) {
      return "";
   }

   @Override
   public String getEndpoint() {
      return "alexAnalytics";
   }

   @Override
   public byte getTypeCode() {
      return 7;
   }

   @Override
   public byte getVersion() {
      return 127;
   }

   public String deflateBody() {
      return null;
   }

   protected boolean isEncryptionEnabled() {
      throw new AbstractMethodError();
   }
}
