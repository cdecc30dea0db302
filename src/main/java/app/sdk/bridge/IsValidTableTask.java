/*
 * Runs TableModule.isValid's validateValue on the stored argument in doInBackground and hands the
 * resulting Lua boolean to the Lua callback in onPostExecute.
 */
package app.sdk.bridge;

class IsValidTableTask extends app.sdk.task.SimpleTask<org.luaj.vm2.LuaValue> {

	final TableModule.isValid owner;
	final org.luaj.vm2.LuaValue arg;
	final org.luaj.vm2.LuaValue callback;

	IsValidTableTask(TableModule.isValid fn, org.luaj.vm2.LuaValue a, org.luaj.vm2.LuaValue cb) {
		this.owner = fn;
		this.arg = a;
		this.callback = cb;
	}

	@Override
	protected void onPostExecute(org.luaj.vm2.LuaValue result) {
		app.core.lua.util.ArgUtils.callFunction(callback, result);
	}

	@Override
	protected org.luaj.vm2.LuaValue doInBackground(Object... params) {
		return owner.validateValue(arg);
	}
}
