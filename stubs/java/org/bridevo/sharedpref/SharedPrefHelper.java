package org.bridevo.sharedpref; public class SharedPrefHelper { public static String getClientId(android.content.Context c){ return "";} }
