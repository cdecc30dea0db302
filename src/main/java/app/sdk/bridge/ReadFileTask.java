/*
 * Performs read's asynchronous case: doInBackground loads the file at filePath and, if that gives
 * no bytes, asks the ResourceFinder for key; onPostExecute passes the result to the callback. The
 * ByteData is built with the module's globals and the read function's metatable, as the
 * synchronous path does.
 */
package app.sdk.bridge;

import java.io.File;

class ReadFileTask extends app.sdk.task.SimpleTask<ByteData> {

	final FileStorageModule.read readFunction;
	final String filePath;
	final app.sdk.resource.ResourceFinder cache;
	final String key;
	final org.luaj.vm2.LuaValue callback;

	ReadFileTask(FileStorageModule.read rf, String path, app.sdk.resource.ResourceFinder c, String k,
			org.luaj.vm2.LuaValue cb) {
		this.readFunction = rf;
		this.filePath = path;
		this.cache = c;
		this.key = k;
		this.callback = cb;
	}

	@Override
	protected void onPostExecute(ByteData result) {
		app.core.lua.util.ArgUtils.callFunction(callback, result);
	}

	@Override
	protected ByteData doInBackground(Object... params) {
		byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
		if (bf != null) {
			ByteData protocol = new ByteData(
					readFunction.module.getGlobals(), readFunction.getmetatable(),
					null);
			protocol.setBytes(bf);
			return protocol;
		}
		// The second ByteData is made even when this read also gives null, so the callback always
		// receives an object.
		bf = cache.readBytes(key);
		ByteData protocol = new ByteData(
				readFunction.module.getGlobals(), readFunction.getmetatable(), null);
		protocol.setBytes(bf);
		return protocol;
	}

}
