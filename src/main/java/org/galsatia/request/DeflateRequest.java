/*
 * Builds a binary POST body from the subclass's bytes. They are raw-deflated at best compression
 * through an EncodingOutputStream given getVersion() as its byte argument. The result is framed
 * with a type code, an optional pad byte, the payload length, the CRC32 of the compressed payload,
 * an optional package CRC and version code, and the subclass's extra header. When needsLengthPass
 * is true, prepareBody writes the body once into memory. getContentLength then reports that size,
 * and later writeBody calls copy those bytes instead of encoding again. After each write, the
 * sink's buffered byte count goes to the loader's transmit listener.
 */
package org.galsatia.request;

import android.content.Context;

import okio.BufferedSink;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;

import org.d.device.PackageUtils;
import org.galsatia.TransmitListener;
import org.galsatia.ZeusIOException;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.body.EncodingOutputStream;
import org.galsatia.error.RequestBuildException;

/**
 * Deflate 压缩的请求
 */
public abstract class DeflateRequest extends PostRequest {
    /**
     * 请求主机
     */
    private final String endpoint;

    private final Context appContext;

    /**
     * Stays -1, an unknown length, unless prepareBody runs a length pass that succeeds.
     */
    private long cachedLength = -1;

    /**
     * Holds the bytes from a successful length pass. Once it is set, every non-measuring writeBody
     * call replays it instead of rebuilding the body.
     */
    private ByteArrayOutputStream cachedBody;

    /**
     * True only during prepareBody's pass, so that writeBody encodes afresh instead of replaying
     * the buffer it is filling.
     */
    boolean measuring;

    public DeflateRequest(Context appContext, String endpoint) {
        this.appContext = appContext;
        this.endpoint = endpoint;
    }

    /**
     * 写入body前缀
     */
    protected void writePrefix(BufferedSink sink) throws IOException {
    }

    protected abstract byte[] buildRequestBytes() throws IOException;

    public abstract byte getVersion();

    public abstract byte getTypeCode();

    protected boolean hasPadByte() {
        return false;
    }

    /**
     * 是否写入包名CRC和版本号
     */
    protected boolean usesChecksum() {
        return false;
    }

    /**
     * 写入额外Header
     */
    protected void writeExtraHeader(BufferedSink sink) {
    }

    protected boolean needsLengthPass() {
        return false;
    }

    /**
     * An IOException from the sink is swallowed here, so writeBody goes on with the rest of the
     * frame.
     */
    private void writeChecksumHeader(BufferedSink sink) {
        try {
            CRC32 crc32 = new CRC32();
            Context context = getContext();
            String packageName = context.getPackageName();
            // The package name is encoded in the platform default charset before its CRC is taken.
            byte[] packageBytes = packageName.getBytes();
            crc32.update(packageBytes);
            // CRC32 yields an unsigned 32-bit value in a long. The cast keeps the low 32 bits, so
            // the int may be negative while the four bytes written are unchanged.
            sink.writeInt((int) crc32.getValue());
            sink.writeInt(PackageUtils.getVersionCode(context));
        } catch (IOException ignored) {
        }
    }

    public Context getContext() {
        return appContext;
    }

    private byte[] deflateBody() throws IOException {
        byte[] bytes = buildRequestBytes();
        byte paddingByte = getVersion();
        // nowrap=true gives raw deflate with no zlib header or Adler-32 trailer; the frame carries
        // its own CRC32 instead.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(new EncodingOutputStream(baos, paddingByte), deflater);
        try {
            dos.write(bytes);
            dos.flush();
            // finish() writes the final deflate block; without it the compressed output would be
            // cut short.
            dos.finish();
            return baos.toByteArray();
        } catch (Exception e) {
            // Only failures while compressing yield null, which writeBody turns into a
            // RequestBuildException. Exceptions from buildRequestBytes propagate directly, since
            // that call is outside the try.
            return null;
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(dos);
            // end() releases the deflater's native memory, which DeflaterOutputStream does not do
            // for a deflater passed to it.
            deflater.end();
        }
    }

    /**
     * 写入数据体
     */
    @Override
    public void writeBody(BufferedSink sink) throws IOException {
        // A body cached by prepareBody is copied as is, without deflating or notifying the
        // transmit listener again.
        if (!measuring && cachedBody != null) {
            cachedBody.writeTo(sink.outputStream());
            return;
        }

        byte[] payload = deflateBody();
        if (payload == null) {
            throw new RequestBuildException("buildBody is null");
        }
        CRC32 crc = new CRC32();
        crc.update(payload);
        int crc32 = (int) crc.getValue();

        writePrefix(sink);

        sink.writeByte(getTypeCode());
        if (hasPadByte()) {
            sink.writeByte(0);
        }
        // Length and CRC both describe the compressed payload and are written as 4-byte big-endian
        // ints. Example with a pad byte and checksum: 1 type + 1 pad + 4 length + 4 CRC + 4
        // package CRC + 4 version = 18 bytes before the payload, plus the prefix and extra header.
        sink.writeInt(payload.length);
        sink.writeInt(crc32);
        if (usesChecksum()) {
            writeChecksumHeader(sink);
        }
        writeExtraHeader(sink);
        sink.write(payload);

        // This is the size of the sink's buffer at this moment, taken before the flush below.
        long count = sink.buffer().size();
        ZeusRequestLoader listener = getListener();
        if (listener != null) {
            TransmitListener transmitListener = listener.getTransmitListener();
            if (transmitListener != null) {
                transmitListener.onTransmitted(getHttpUrl().toString(), count);
            }
        }
        sink.flush();
    }

    @Override
    public void prepareBody() throws IOException {
        // With the default of false, nothing is cached and the content length stays -1, which
        // means unknown.
        if (!needsLengthPass()) {
            return;
        }
        // Writes the whole body once into memory so its exact size is known before sending. A
        // ZeusIOException is rethrown; after any other error the partial body is dropped, so the
        // body is encoded again when sent, with its length unknown.
        measuring = true;
        cachedBody = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(cachedBody));
        try {
            writeBody(sink);
        } catch (IOException e) {
            if (e instanceof ZeusIOException) {
                throw e;
            }
            cachedBody = null;
        }
        measuring = false;
        // After a successful pass this is the exact size; for example, a 100-byte payload with an
        // 18-byte frame gives 118. After a dropped pass it is -1.
        cachedLength = cachedBody != null ? cachedBody.size() : -1;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public long getContentLength() {
        return cachedLength;
    }

    @Override
    public MediaType getMediaType() {
        // The media type is parsed again on every call.
        return MediaType.parse("application/octet-stream");
    }
}
