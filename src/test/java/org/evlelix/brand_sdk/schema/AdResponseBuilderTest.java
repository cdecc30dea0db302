package org.evlelix.brand_sdk.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A response built with createResponse reads back through AdResponse with its version and items. */
@RunWith(RobolectricTestRunner.class)
public class AdResponseBuilderTest {

    @Test
    public void createdResponseReadsBackVersionAndItems() {
        FlatBufferBuilder fbb = new FlatBufferBuilder(256);
        fbb.startObject(13);
        fbb.addInt(0, 42, 0);
        int item = fbb.endObject();
        int items = fbb.createVectorOfTables(new int[]{item});
        fbb.finish(AdResponseBuilder.createResponse(fbb, 3, items));

        AdResponse response = AdResponse.getRootAsAdResponse(ByteBuffer.wrap(fbb.sizedByteArray()));
        assertEquals(3, response.getVersion());
        assertEquals(1, response.getItemsLength());
        assertEquals(42, response.getItems(0).getId());
    }
}
