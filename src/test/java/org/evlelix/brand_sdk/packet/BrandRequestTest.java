package org.evlelix.brand_sdk.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

import okhttp3.Response;
import okio.Buffer;

import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.parser.ResponseParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The brand request writes its type byte, then length and CRC32 of the compressed secure payload. */
@RunWith(RobolectricTestRunner.class)
public class BrandRequestTest {

    @Test
    public void bodyCarriesLengthAndCrcOfPayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Buffer sink = new Buffer();
        new BrandRequest(app, new byte[]{1, 2, 3}).writeBody(sink);
        assertEquals(1, sink.readByte());
        int length = sink.readInt();
        int crc = sink.readInt();
        byte[] payload = sink.readByteArray();
        assertTrue(length > 0);
        assertEquals(length, payload.length);
        CRC32 check = new CRC32();
        check.update(payload);
        assertEquals((int) check.getValue(), crc);
    }

    /** A request that measures its body first, and whose payload can't be built, fails and sends no body. */
    @Test
    public void measuredBodyThatFailsToBuildIsNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> received = new CopyOnWriteArrayList<>();
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            int size = 0;
            InputStream in = exchange.getRequestBody();
            while (in.read() >= 0) {
                size++;
            }
            received.add(size);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        host.start();
        final String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/brand";
        try {
            BrandRequest request = new BrandRequest(app, new byte[]{1, 2, 3}) {
                @Override
                protected boolean needsLengthPass() {
                    return true;
                }

                @Override
                protected boolean buildPayload(FlatBufferBuilder fbb) {
                    return false;
                }

                @Override
                public String getUrl() {
                    return url;
                }
            };
            CloudResult<String> result = new ZeusRequestLoader<>(app, request, new ResponseParser<String>() {
                @Override
                public CloudResult<String> parse(Response response) {
                    return new CloudResult<>("answered");
                }
            }).load();
            assertEquals(CloudResult.CODE_IO_ERROR, result.code);
            assertEquals("[]", received.toString());
        } finally {
            host.stop(0);
        }
    }
}
