package org.d.device; public class PathResolver { public static java.io.File resolve(android.content.Context c, String p){ return new java.io.File(p);} }
