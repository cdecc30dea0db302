/*
 * Gives Lua access to the StarkSdk ad library. The get...Class methods coerce library Class
 * objects with CoerceJavaToLua so scripts can reach their static members and constructors, and
 * newAdBuilder hands over a NativeAdOptions2.Builder instance. Each remaining single-string method
 * forwards its argument to one StarkSdk static count or cache query and wraps the number or
 * boolean as a Lua value. Go by the query each body calls, not by the method name.
 */
package app.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.StarkSdk;

public class StarkAdModule extends app.core.lua.bridge.base.BaseComponent {

	public StarkAdModule(org.luaj.vm2.Globals g, org.luaj.vm2.LuaValue s, org.luaj.vm2.Varargs vh) {
		super(g, s, vh);
	}
	
	public org.luaj.vm2.Varargs getStarkClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(StarkSdk.class);
	}
	
	/**
	 * Collects each value of the table at argument 2 as a Java string and passes them all to
	 * StarkSdk.preloadPlacements. Returns this component so calls can be chained.
	 */
	public org.luaj.vm2.Varargs setTestDeviceIds(org.luaj.vm2.Varargs vh){
		List<String> tempArry = new ArrayList<String>();
		org.luaj.vm2.LuaTable parms = app.core.lua.util.ArgUtils.getTable(vh, new int[] { 2 });
		// length() counts only the table's sequence part, so a table holding only non-integer keys
		// skips the collection step.
		if (parms != null && parms.length() > 0) {
			org.luaj.vm2.LuaValue[] keys = parms.keys();
			for (org.luaj.vm2.LuaValue key : keys) {
				tempArry.add(parms.get(key).optjstring(""));
			}
			StarkSdk.preloadPlacements(tempArry.toArray(new String[keys.length]));
		}else{
			StarkSdk.isInitialized();
		}
		return this;
	}
	
	public org.luaj.vm2.Varargs getAdByKey(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.getRewardCount(value));
	}
	
	public org.luaj.vm2.Varargs getAdByType(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.getPoolSize(value));
	}
	
	public org.luaj.vm2.Varargs getAdByPlacement(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.getNativeCount(value));
	}
	
	public org.luaj.vm2.Varargs getAdByTag(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.getBannerCount(value));
	}
	
	public org.luaj.vm2.Varargs getAdByName(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.getInterstitialCount(value));
	}
	
	public org.luaj.vm2.Varargs isReady(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.hasNativeOnlyCache(value));
	}
	
	public org.luaj.vm2.Varargs isOnline(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.hasInterstitialCache(value));
	}
	
	public org.luaj.vm2.Varargs isShown(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.hasBannerCache(value));
	}
	
	public org.luaj.vm2.Varargs isClicked(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.hasNativeCache(value));
	}
	
	public org.luaj.vm2.Varargs getNativeAdClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(org.galvalor.stark.openapi.NativeAd2.class);
	}
	
	public org.luaj.vm2.Varargs isLoaded(String value){
		return org.luaj.vm2.LuaValue.valueOf(StarkSdk.hasRewardCache(value));
	}
	
	public org.luaj.vm2.Varargs getAdRequestClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(org.galvalor.stark.openapi.StarkParameter.class);
	}
	
	public org.luaj.vm2.Varargs getContainerTypeClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua
				.coerce(org.galvalor.stark.openapi.NativeAdOptions2.NativeAdContainerType.class);
	}
	
	public org.luaj.vm2.Varargs getAdResultClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(org.galvalor.stark.openapi.AdResponse.class);
	}
	
	/**
	 * A new Builder is created on every call, so scripts never share one.
	 */
	public org.luaj.vm2.Varargs newAdBuilder(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(new org.galvalor.stark.openapi.NativeAdOptions2.Builder());
	}
	
	public org.luaj.vm2.Varargs getNativeAdStyleClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(org.galvalor.stark.openapi.NativeAdOptions2.NativeAdStyle.class);
	}
	
	public org.luaj.vm2.Varargs getAdConfigClass(){
		return org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(org.galvalor.stark.openapi.AdConfig.class);
	}
}
