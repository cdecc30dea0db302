/*
 * Performs save's asynchronous write: doInBackground expects its params in executeTask's order,
 * key then data, resolves the key through the ResourceFinder and writes; onPostExecute passes the
 * boolean result to the callback.
 */
package app.sdk.bridge;

class SaveFileTask extends app.sdk.task.SimpleTask<Boolean> {

	final FileStorageModule.save owner;
	final app.sdk.resource.ResourceFinder cache;
	final org.luaj.vm2.LuaValue callback;

	SaveFileTask(FileStorageModule.save fn, app.sdk.resource.ResourceFinder c, org.luaj.vm2.LuaValue cb) {
		this.owner = fn;
		this.cache = c;
		this.callback = cb;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		app.core.lua.util.ArgUtils.callFunction(callback, new Object[] { result });
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		String key = (String) params[0];
		byte[] data = (byte[]) params[1];
		return app.sdk.util.FileUtils.writeBytes(cache.getFullPath(key), data);
	}

}
