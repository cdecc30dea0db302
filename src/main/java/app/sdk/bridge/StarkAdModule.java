package app.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.V;

public class StarkAdModule extends app.sdk.base.BaseUserdata {

	public StarkAdModule(org.e.a.b_2 g, org.e.a.s s, org.e.a.A vh) {
		super(g, s, vh);
	}
	
	public org.e.a.A getStarkClass(){
		return org.e.a.b.a.k_2.a(V.class);
	}
	
	public org.e.a.A setTestDeviceIds(org.e.a.A vh){
		List<String> tempArry = new ArrayList<String>();
		org.e.a.p parms = app.sdk.util.ArgUtils.getTable(vh, new int[] { 2 });
		if (parms != null && parms.T() > 0) {
			org.e.a.s[] keys = parms.na();
			for (org.e.a.s key : keys) {
				tempArry.add(parms.j(key).f(""));
			}
			V.a(tempArry.toArray(new String[keys.length]));
		}else{
			V.b();
		}
		return this;
	}
	
	public org.e.a.A getAdByKey(String value){
		return org.e.a.s.M(V.a(value));
	}
	
	public org.e.a.A getAdByType(String value){
		return org.e.a.s.M(V.b(value));
	}
	
	public org.e.a.A getAdByPlacement(String value){
		return org.e.a.s.M(V.c(value));
	}
	
	public org.e.a.A getAdByTag(String value){
		return org.e.a.s.M(V.d(value));
	}
	
	public org.e.a.A getAdByName(String value){
		return org.e.a.s.M(V.e(value));
	}
	
	public org.e.a.A isReady(String value){
		return org.e.a.s.b(V.f(value));
	}
	
	public org.e.a.A isOnline(String value){
		return org.e.a.s.b(V.g(value));
	}
	
	public org.e.a.A isShown(String value){
		return org.e.a.s.b(V.h(value));
	}
	
	public org.e.a.A isClicked(String value){
		return org.e.a.s.b(V.i(value));
	}
	
	public org.e.a.A getNativeAdClass(){
		return org.e.a.b.a.k_2.a(org.galvalor.stark.openapi.g_2.class);
	}
	
	public org.e.a.A isLoaded(String value){
		return org.e.a.s.b(V.j(value));
	}
	
	public org.e.a.A getAdRequestClass(){
		return org.e.a.b.a.k_2.a(org.galvalor.stark.openapi.l_2.class);
	}
	
	public org.e.a.A getContainerTypeClass(){
		return org.e.a.b.a.k_2
				.a(org.galvalor.stark.openapi.u.NativeAdContainerType.class);
	}
	
	public org.e.a.A getAdResultClass(){
		return org.e.a.b.a.k_2.a(org.galvalor.stark.openapi.r.class);
	}
	
	public org.e.a.A newAdBuilder(){
		return org.e.a.b.a.k_2.a(new org.galvalor.stark.openapi.u.Builder());
	}
	
	public org.e.a.A getNativeAdStyleClass(){
		return org.e.a.b.a.k_2.a(org.galvalor.stark.openapi.u.NativeAdStyle.class);
	}
	
	public org.e.a.A getAdConfigClass(){
		return org.e.a.b.a.k_2.a(org.galvalor.stark.openapi.C.class);
	}
}
