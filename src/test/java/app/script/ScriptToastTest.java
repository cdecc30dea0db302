package app.script;

import static org.junit.Assert.assertEquals;

import app.ads.ToastView;
import app.ui.methods.ToastMethodMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A script shows a short message through the toast component's method name. */
@RunWith(RobolectricTestRunner.class)
public class ScriptToastTest {

    @Test
    public void scriptShowsItsMessage() throws Exception {
        Globals globals = LuaBinding.newGlobals();
        globals.set("toast", new ToastView(globals, LuaBinding.metatableOf(ToastMethodMapper.class), LuaValue.NONE));

        globals.load("toast:show('Sticker saved')", "toast.lua").call();
        ShadowLooper.idleMainLooper();

        assertEquals("Sticker saved", ShadowToast.getTextOfLatestToast());
    }
}
