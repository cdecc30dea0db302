/*
 * Performs readInFiles' asynchronous case: doInBackground reads the already-checked filePath, and
 * onPostExecute hands the result to the callback.
 */
package app.sdk.bridge;

import java.io.File;

class ReadInFilesTask extends app.sdk.task.SimpleTask<ByteData> {

	final FileStorageModule.readInFiles owner;
	final String filePath;
	final org.luaj.vm2.LuaValue callback;

	ReadInFilesTask(FileStorageModule.readInFiles readFunction, String path, org.luaj.vm2.LuaValue cb) {
		this.owner = readFunction;
		this.filePath = path;
		this.callback = cb;
	}

	@Override
	protected void onPostExecute(ByteData result) {
		app.core.lua.util.ArgUtils.callFunction(callback, result);
	}

	@Override
	protected ByteData doInBackground(Object... params) {
		byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
		ByteData protocol = null;
		if (bf != null) {
			protocol = new ByteData(
					owner.module.getGlobals(), owner.getmetatable(), null);
			protocol.setBytes(bf);
		} else {
			// On a failed read the callback still gets a ByteData, built with a nil metatable and
			// with no bytes set.
			protocol = new ByteData(
					owner.module.getGlobals(), org.luaj.vm2.LuaValue.NIL, null);
		}
		return protocol;
	}

}
