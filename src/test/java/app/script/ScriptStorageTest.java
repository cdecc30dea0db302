package app.script;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;

import app.sdk.bridge.FileStorageModule;
import app.sdk.bridge.PreferenceModule;
import app.sdk.bridge.TableModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A script saves text into its folder, reads it back and turns it into a table, through the
 * storage and table modules (a key that leaves the folder is refused), and keeps values in its
 * own preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptStorageTest {

    @Test
    public void scriptSavesReadsAndConvertsItsFile() {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("storage", new FileStorageModule(globals, LuaValue.NIL));
        globals.set("tables", new TableModule(globals, LuaValue.NIL));

        Varargs result = globals.load(
                "local saved = storage.save('offers/today.json', '{\"coins\":30,\"tags\":[\"a\",\"b\"]}')\n"
                + "local t = tables.toTable(storage.read('offers/today.json'))\n"
                + "local escaped = storage.save('../../outside.json', '{}')\n"
                + "return saved, t.coins, t.tags[2], tables.isValid('not json'), escaped, storage.exists('offers/today.json')",
                "storage.lua").invoke();

        assertEquals(true, result.arg(1).toboolean());
        assertEquals(30, result.arg(2).toint());
        assertEquals("b", result.arg(3).tojstring());
        assertEquals(false, result.arg(4).toboolean());
        assertEquals(false, result.arg(5).toboolean());
        assertEquals(true, result.arg(6).toboolean());
        assertEquals(true, new File(app.getFilesDir(), "script/offers/today.json").isFile());
    }

    @Test
    public void scriptSavesAPartOfALongerString() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("storage", new FileStorageModule(globals, LuaValue.NIL));

        globals.load("local whole = 'ab{\"coins\":30}cd'\n"
                + "storage.save('part.json', string.sub(whole, 3, 14))", "part.lua").call();

        byte[] saved = java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "script/part.json").toPath());
        assertEquals("{\"coins\":30}", new String(saved, "UTF-8"));
    }

    @Test
    public void callbackFormsAnswerOnTheMainThread() throws Exception {
        Globals globals = LuaBinding.newGlobals();
        globals.set("storage", new FileStorageModule(globals, LuaValue.NIL));
        globals.set("tables", new TableModule(globals, LuaValue.NIL));

        globals.load("storage.save('later.json', '{\"n\":[1,2,3]}', function(ok)\n"
                + "  saved = ok\n"
                + "  storage.read('later.json', function(data)\n"
                + "    tables.toTable(data, function(t) count = #t.n end)\n"
                + "  end)\n"
                + "end)", "async.lua").call();
        for (int i = 0; i < 200 && globals.get("count").isnil(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(true, globals.get("saved").toboolean());
        assertEquals(3, globals.get("count").toint());
    }

    @Test
    public void scriptKeepsItsPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("prefs", new PreferenceModule(globals, LuaBinding.metatableOfMethods(PreferenceModule.class),
                LuaValue.valueOf("script_prefs")));

        Varargs result = globals.load("prefs:setString('name', 'Ann')\n"
                + "prefs:setBoolean('vip', true)\n"
                + "prefs:setDouble('rate', 2.5)\n"
                + "prefs:remove('old')\n"
                + "return prefs:getString('name'), prefs:getBoolean('vip'), prefs:getDouble('rate'),\n"
                + "       prefs:getString('missing', 'none'), prefs:contains('old')", "prefs.lua").invoke();

        assertEquals("Ann", result.arg(1).tojstring());
        assertEquals(true, result.arg(2).toboolean());
        assertEquals(2.5, result.arg(3).todouble(), 0);
        assertEquals("none", result.arg(4).tojstring());
        assertEquals(false, result.arg(5).toboolean());
        assertEquals("Ann", app.getSharedPreferences("script_prefs", 0).getString("name", null));
    }
}
