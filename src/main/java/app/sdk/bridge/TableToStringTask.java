/*
 * Runs tableToString's toStringValue on the stored argument in doInBackground and passes the
 * resulting string or nil to the Lua callback in onPostExecute.
 */
package app.sdk.bridge;

class TableToStringTask extends app.sdk.task.SimpleTask<org.luaj.vm2.LuaValue> {

	final TableModule.tableToString owner;
	final org.luaj.vm2.LuaValue arg;
	final org.luaj.vm2.LuaValue callback;

	TableToStringTask(TableModule.tableToString fn, org.luaj.vm2.LuaValue a, org.luaj.vm2.LuaValue cb) {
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
		return owner.toStringValue(arg);
	}
}
