/*
 * Wraps a PreferenceStore for Lua, chosen once in the constructor: a named store when argument 1
 * is a non-empty string, otherwise the context-only PreferenceStore. Each accessor reads its key
 * from argument 2 and any value or default from argument 3, leaving argument 1 unread. Missing
 * values fall back to false, 0 or the empty string.
 */
package app.sdk.bridge;

import android.text.TextUtils;

/** 存储管理 */
public class PreferenceModule extends app.core.lua.bridge.base.BaseComponent {

	private app.sdk.util.PreferenceStore store = null;

	public PreferenceModule(org.luaj.vm2.Globals g, org.luaj.vm2.LuaValue s, org.luaj.vm2.Varargs vh) {
		super(g, s, vh);
		String name = app.core.lua.util.ArgUtils.getString(vh, 1);
		if (!TextUtils.isEmpty(name)) {
			store = new app.sdk.util.PreferenceStore(getContext(),
					name);
		} else {
			store = new app.sdk.util.PreferenceStore(getContext());
		}
	}

	public void clear(org.luaj.vm2.Varargs vh) {
		store.clear();
	}

	public boolean contains(org.luaj.vm2.Varargs vh) {
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
		return store.contains(key);
	}

	/**
	 * Fewer than two arguments returns false without touching the store, and a missing default
	 * becomes false.
	 */
	public boolean getBoolean(org.luaj.vm2.Varargs vh) {
		int count = vh.narg();
		if (count > 1) {
			String key = app.core.lua.util.ArgUtils.getString(vh, 2);
			Boolean defValue = app.core.lua.util.ArgUtils.getBoolean(vh, new int[] { 3 });
			defValue = defValue != null ? defValue : false;
			return store.getBoolean(key, defValue);
		}
		return false;
	}

	public double getDouble(org.luaj.vm2.Varargs vh){
		int count = vh.narg();
		if(count>1){
			String key = app.core.lua.util.ArgUtils.getString(vh, 2);
			Double defValue = app.core.lua.util.ArgUtils.getDouble(vh, 3);
			defValue = defValue != null ? defValue : 0;
			return store.getDouble(key, defValue);
		}
		return 0;
	}
	
	/**
	 * An empty stored value counts as absent: a stored "" with default "x" gives "x", while no
	 * stored value and no default give "".
	 */
	public String getString(org.luaj.vm2.Varargs vh){
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
		String value = store.getString(key);
		value = TextUtils.isEmpty(value) ? "" : value;
		String defValue = app.core.lua.util.ArgUtils.getString(vh, 3);
		value = TextUtils.isEmpty(value) && !TextUtils.isEmpty(defValue) ? defValue : value;
		return value;
	}
	
	public void setBoolean(org.luaj.vm2.Varargs vh){
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
		Boolean value = app.core.lua.util.ArgUtils.getBoolean(vh, new int[]{3});
		value = value != null ? value :false;
		store.putBoolean(key, value);
	}
	
	public void setDouble(org.luaj.vm2.Varargs vh){
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
		Double value = app.core.lua.util.ArgUtils.getDouble(vh, 3);
		// A null from getDouble stores 0 instead.
		value = value != null ? value : 0;
		store.putDouble(key, value);
	}
	
	/**
	 * Unlike setBoolean and setDouble, the value is passed on with no fallback.
	 */
	public void setString(org.luaj.vm2.Varargs vh){
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
		String value = app.core.lua.util.ArgUtils.getString(vh, 3);
		store.putString(key, value);
	}

	public void remove(org.luaj.vm2.Varargs vh){
		String key = app.core.lua.util.ArgUtils.getString(vh, 2);
	    store.remove(key);
	}	
}
