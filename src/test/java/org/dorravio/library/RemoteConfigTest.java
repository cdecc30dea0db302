package org.dorravio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.valtaza.config.StarkConfig;

import standin.ConfigStandInServer;

/** Config values from the local file reach their callers, and a fetch replaces them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void localFileThenFetchedValuesReachCallers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "cloud_config");
        dir.mkdirs(); // the start-up may have made it already
        assertTrue(dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "stark_config.prop"))) {
            out.write("nu.enable=1\n".getBytes("UTF-8"));
        }
        RemoteConfig.registerAttributes("core", "MainFunction");
        assertTrue(StarkConfig.getInstance(app).isNuEnabled());

        final List<String> files = new ArrayList<>();
        final List<String> attributes = new ArrayList<>();
        RemoteConfig.addFileUpdatedListener(new CloudConfig.CloudFileUpdatedListener() {
            @Override
            public void onFileUpdated(String name) {
                files.add(name);
            }
        });
        RemoteConfig.addAttributeUpdateListener(new CloudConfig.CloudAttributeUpdateListener() {
            @Override
            public void onAttributeUpdated(String attribute, Map<String, String> values) {
                attributes.add(attribute + ":" + values);
            }
        });
        ConfigStandInServer server = new ConfigStandInServer();
        server.putFile("stark_config.prop", "nu.enable=0\n");
        server.putAttribute("core", "kKnEH0", "0");
        server.putAttribute("other", "x", "1");
        server.start(18605);
        try {
            assertTrue(RemoteConfig.fetchNow());
        } finally {
            server.stop();
        }
        assertEquals("[stark_config.prop]", files.toString());
        assertEquals("[core:{kKnEH0=0}]", attributes.toString());
        assertFalse(StarkConfig.getInstance(app).isNuEnabled());
        assertEquals(0, RemoteConfig.getInt("kKnEH0", 1));
        assertEquals(0, CloudConfig.getInt("kKnEH0", 1));
    }

    @Test
    public void fetchedNonAsciiValueReadsAsWritten() throws Exception {
        ConfigStandInServer server = new ConfigStandInServer();
        server.putFile("promotion_text.prop", "title=Caf\u00e9 d\u00edas\n");
        server.start(18605);
        try {
            assertTrue(RemoteConfig.fetchNow());
        } finally {
            server.stop();
        }
        assertEquals("Caf\u00e9 d\u00edas", RemoteConfig.getString("promotion_text.prop", "title", null));
    }
}
