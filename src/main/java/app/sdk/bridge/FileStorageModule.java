/*
 * Lets Lua store and load files: save, read, exists and path go through the module's
 * ResourceFinder, while readInFiles reads only inside the app's internal files directory. Each
 * function works with dot or colon calls, because selfOffset skips a leading self argument. save,
 * read and readInFiles take an optional trailing callback. With a callback, the work moves to
 * SaveFileTask, ReadFileTask or ReadInFilesTask, the call returns false or nil at once, and the
 * result reaches Lua only through the callback.
 */
package app.sdk.bridge;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/** 文件存储 */
public class FileStorageModule extends app.sdk.base.BaseModule {

	public FileStorageModule(org.luaj.vm2.Globals g, org.luaj.vm2.LuaValue f) {
		super(g, f);
		registerFunctions();
	}

	/**
	 * Returns 1 when a script calls module:fn(...), whose first argument is this module, and 0
	 * otherwise; a null Varargs gives 0.
	 */
	private int selfOffset(org.luaj.vm2.Varargs vh) {
		if (vh != null && vh.arg1() instanceof FileStorageModule) {
			return 1;
		}
		return 0;
	}

	/**
	 * Appends key to the absolute files path with no separator, so "/a.txt" gives
	 * ".../files/a.txt". The canonical target must lie strictly inside the canonical directory.
	 * Keys that escape through ".." or symlinks, keys that resolve to the directory itself, and
	 * paths that raise IOException give null. A null key concatenates as "null", giving
	 * ".../filesnull", which also fails the check.
	 */
	private static String resolveInFilesDir(File filesDir, String key) {
		String filePath = filesDir.getAbsolutePath() + key;
		try {
			String base = filesDir.getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			if (target.startsWith(base + File.separator)) {
				return filePath;
			}
		} catch (IOException e) {
			// unresolvable path
		}
		return null;
	}

	private void registerFunctions() {
		set("save", new save());
		set("read", new read());
		set("exists", new exists());
		set("path", new path());
		set("readInFiles", new readInFiles());
	}

	/**
	 * Accepts (key, data) or (ByteData, key), then an optional callback; any other shape, empty
	 * data or an empty key returns false.
	 */
	class save extends org.luaj.vm2.lib.VarArgFunction {
		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int position = selfOffset(vh);
			if (vh.narg() > position) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					org.luaj.vm2.LuaValue arg2 = vh.arg(position + 1);
					org.luaj.vm2.LuaValue arg3 = vh.arg(position + 2);
					String key = null;
					byte[] data = null;
					if (app.core.lua.util.ArgUtils.isString(arg2)) {
						// key -> data
						key = arg2.optjstring(null);
						if (arg3 instanceof ByteData) {
							data = ((ByteData) arg3).getBytes();
						} else if (arg3 instanceof org.luaj.vm2.LuaString) {
							org.luaj.vm2.LuaString luaString = (org.luaj.vm2.LuaString) arg3;
							data = java.util.Arrays.copyOfRange(luaString.m_bytes, luaString.m_offset, luaString.m_offset + luaString.m_length);
						} else if (arg3 instanceof CharSequence) {
							data = arg3.toString().getBytes();
						}
					} else {
						if (arg2 instanceof ByteData) {
							data = ((ByteData) arg2).getBytes();
							key = arg3.optjstring(null);
						}
					}
					if (data != null && data.length > 0
							&& !TextUtils.isEmpty(key)) {
						// After the task starts, control falls through to return false, and the
						// write result reaches only the callback.
						if (vh.isfunction(position + 3)) {
							// 回调方式，异步
							org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh,
									position + 3);
							new SaveFileTask(this, cache, callback)
									.executeTask(key, data);
						} else {
							// 直接返回，不走异步
							return org.luaj.vm2.LuaValue.valueOf(app.sdk.util.FileUtils.writeBytes(cache
									.getFullPath(key), data));
						}
					}
				}
			}
			return org.luaj.vm2.LuaValue.FALSE;
		}
	}

	class read extends org.luaj.vm2.lib.VarArgFunction {
		// outer module, used by the background task
		final FileStorageModule module = FileStorageModule.this;

		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int index = selfOffset(vh);
			if (vh.narg() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String key = app.core.lua.util.ArgUtils.getString(vh, index + 1);
					// A null full path makes the callback receive nil, or makes the synchronous
					// call return nil.
					String filePath = cache.getFullPath(key);
					if (vh.isfunction(index + 2)) {
						org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh, index + 2);
						if (filePath != null) {
							new ReadFileTask(this, filePath, cache, key,
									callback).executeTask();
						} else {
							app.core.lua.util.ArgUtils.callFunction(callback, org.luaj.vm2.LuaValue.NIL);
						}
					} else {
						if (filePath != null) {
							byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
							if (bf != null) {
								// getmetatable() here is this function object's own metatable, the
								// same one ReadFileTask uses.
								ByteData protocol = new ByteData(
										getGlobals(), getmetatable(), null);
								protocol.setBytes(bf);
								return protocol;
							} else {
								// If the file gives no bytes, the finder's readBytes(key) is tried
								// before nil is returned.
								bf = cache.readBytes(key);
								if (bf != null) {
									ByteData protocol = new ByteData(
											getGlobals(), getmetatable(), null);
									protocol.setBytes(bf);
									return protocol;
								}
								return org.luaj.vm2.LuaValue.NIL;
							}
						}
					}
				}
			}
			return org.luaj.vm2.LuaValue.NIL;
		}
	}

	class exists extends org.luaj.vm2.lib.VarArgFunction {
		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int index = selfOffset(vh);
			if (vh.narg() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String value = app.core.lua.util.ArgUtils.getString(vh, index + 1);
					// An empty or missing key, or no ResourceFinder, reports false without asking
					// the finder.
					if (!TextUtils.isEmpty(value)) {
						boolean exists = cache.exists(value);
						return org.luaj.vm2.LuaValue.valueOf(exists);
					}
				}
			}
			return org.luaj.vm2.LuaValue.valueOf(false);
		}
	}

	class path extends org.luaj.vm2.lib.VarArgFunction {
		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int index = selfOffset(vh);
			if (vh.narg() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String key = app.core.lua.util.ArgUtils.getString(vh, index + 1);
					String path = cache.getFullPath(key);
					if (path != null) {
						return org.luaj.vm2.LuaValue.valueOf(path);
					}
					return org.luaj.vm2.LuaValue.NIL;
				}
			}
			return org.luaj.vm2.LuaValue.NIL;
		}
	}

	/**
	 * Works like read, but paths come from resolveInFilesDir and there is no ResourceFinder
	 * fallback; a key that leaves the files directory yields nil.
	 */
	class readInFiles extends org.luaj.vm2.lib.VarArgFunction {
		// outer module, used by the background task
		final FileStorageModule module = FileStorageModule.this;

		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int index = selfOffset(vh);
			if (vh.narg() > index) {
				File filesDir = getContext().getFilesDir();
				if (filesDir != null) {
					String key = app.core.lua.util.ArgUtils.getString(vh, index + 1);
					String filePath = resolveInFilesDir(filesDir, key);
					if (vh.isfunction(index + 2)) {
						org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh, index + 2);
						if (filePath != null) {
							new ReadInFilesTask(this, filePath, callback)
									.executeTask();
						} else {
							app.core.lua.util.ArgUtils.callFunction(callback, org.luaj.vm2.LuaValue.NIL);
						}
					} else {
						if (filePath != null) {
							byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
							if (bf != null) {
								ByteData protocol = new ByteData(
										getGlobals(), getmetatable(), null);
								protocol.setBytes(bf);
								return protocol;
							} else {
								return org.luaj.vm2.LuaValue.NIL;
							}
						}
					}
				}
			}
			return org.luaj.vm2.LuaValue.NIL;
		}
	}

}
