package org.bridevo.sharedpref;
public class SharedPrefUtils { public static java.util.List<String> getTags(android.content.Context c) { return null; } }
