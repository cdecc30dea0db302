/*
 * Registers three Lua functions, toTable, isValid and tableToString, that convert between text or
 * ByteData and Lua tables through TableConverter. Each accepts dot or colon calls through
 * selfOffset and takes its input at the first real argument, with an optional callback right after
 * it. With a callback, the matching task class does the work, the call returns nil at once, and
 * the result reaches only the callback. The conversion helpers are package-visible so those tasks
 * can call them.
 */
package app.sdk.bridge;

/** 文件转表 */
public class TableModule extends app.sdk.base.BaseModule {

	public TableModule(org.luaj.vm2.Globals g, org.luaj.vm2.LuaValue s) {
		super(g, s);
		registerFunctions();
	}

	private int selfOffset(org.luaj.vm2.Varargs vh) {
		if (vh != null && vh.arg1() instanceof TableModule) {
			return 1;
		}
		return 0;
	}

	private void registerFunctions() {
		set("toTable", new toTable());
		set("isValid", new isValid());
		set("tableToString", new tableToString());
	}
	
	class isValid extends org.luaj.vm2.lib.VarArgFunction {
		/**
		 * ByteData is decoded as UTF-8 before the check. Any value that is neither ByteData nor a
		 * string is reported invalid rather than raising an error.
		 */
		org.luaj.vm2.LuaValue validateValue(org.luaj.vm2.LuaValue arg){
			if (arg instanceof ByteData) {
				return org.luaj.vm2.LuaValue.valueOf(app.sdk.util.TableConverter.isValid(((ByteData) arg)
						.asString("utf-8")));
			}
			if (app.core.lua.util.ArgUtils.isString(arg)) {
				return org.luaj.vm2.LuaValue.valueOf(app.sdk.util.TableConverter.isValid(arg
						.optjstring(null)));
			}
			return org.luaj.vm2.LuaValue.FALSE;
		}

		@Override
		public org.luaj.vm2.LuaValue invoke(org.luaj.vm2.Varargs vh) {
			int position = selfOffset(vh);
			org.luaj.vm2.LuaValue arg = vh.arg(position + 1);
			org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh, position + 2);
			if(callback!=null){
				new IsValidTableTask(this, arg, callback).executeTask();
				return org.luaj.vm2.LuaValue.NIL;
			}
			return validateValue(arg);
		}
	}

	class toTable extends org.luaj.vm2.lib.VarArgFunction {
		/**
		 * A table passes through unchanged, so data that is already converted can be given again;
		 * other types give nil.
		 */
		org.luaj.vm2.LuaValue toTableValue(org.luaj.vm2.LuaValue arg){
			if (arg instanceof ByteData) {
				return ((ByteData) arg).toTable("utf-8");
			}
			if (app.core.lua.util.ArgUtils.isString(arg)) {
				return app.sdk.util.TableConverter.toTable(arg
						.optjstring(null));
			}
			if (app.core.lua.util.ArgUtils.isTable(arg)) {
				return arg;
			}
			// response nil
			return org.luaj.vm2.LuaValue.NIL;
		}

		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int position = selfOffset(vh);
			org.luaj.vm2.LuaValue arg = vh.arg(position + 1);
			org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh, position + 2);
			if (callback != null) {
				new ToTableTask(this, arg, callback).executeTask();
				return org.luaj.vm2.LuaValue.NIL;
			}
			return toTableValue(arg);
		}
	}

	class tableToString extends org.luaj.vm2.lib.VarArgFunction {
		/**
		 * Only a table is converted; every other argument gives nil.
		 */
		org.luaj.vm2.LuaValue toStringValue(org.luaj.vm2.LuaValue arg) {
			if (app.core.lua.util.ArgUtils.isTable(arg)) {
				return org.luaj.vm2.LuaValue.valueOf(app.sdk.util.TableConverter
						.tableToString((org.luaj.vm2.LuaTable) arg));
			}
			// response nil
			return org.luaj.vm2.LuaValue.NIL;
		}

		@Override
		public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs vh) {
			int position = selfOffset(vh);
			org.luaj.vm2.LuaValue arg = vh.arg(position + 1);
			org.luaj.vm2.LuaFunction callback = app.core.lua.util.ArgUtils.getFunction(vh, position + 2);
			if (callback != null) {
				new TableToStringTask(this, arg, callback).executeTask();
				return org.luaj.vm2.LuaValue.NIL;
			}
			return toStringValue(arg);
		}
	}

}
