package org.evlelix.brand_sdk.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.zip.CRC32;

import okio.Buffer;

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
}
