package app.sdk.bridge;

import java.io.UnsupportedEncodingException;

import app.core.lua.bridge.base.BaseComponent;
import app.sdk.util.TableConverter;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/** Bytes handed to a script (a file's content), readable as text or as a table. */
public class ByteData extends BaseComponent {

    private byte[] bytes;

    public ByteData(Globals globals, LuaValue metatable, Varargs varargs) {
        super(globals, metatable, varargs);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String asString(String charset) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public LuaValue toTable(String charset) {
        return TableConverter.toTable(asString(charset));
    }
}
