package io.display.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.display.sdk.callback.AdRequestCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A display.io ad request ends with an answer to its listener, also when the ad server has no ads for it. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    @Test
    public void answerWithoutAdsEndsTheRequest() {
        AdLoader2 loader = new AdLoader2("dio-placement-1");
        final StringBuilder heard = new StringBuilder();
        loader.setListener(new AdRequestCallback() {
            @Override
            public void onRequested() {
                heard.append("no ads;");
            }

            @Override
            public void onResponse(AdQueue queue) {
                heard.append("ads;");
            }
        });
        new AdsResponseListener(loader).onData(new JSONObject());
        assertEquals("no ads;", heard.toString());
        assertNull(loader.getWaterfall());
    }
}
