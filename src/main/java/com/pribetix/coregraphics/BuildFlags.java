/*
 * Exposes a debug flag fixed to false in the static initializer, read through the static isDebug
 * or through the Companion method that calls it.
 */
package com.pribetix.coregraphics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuildFlags
{
  public static final Companion Companion = new Companion(null);
  private static final boolean DEBUG;
  
  static
  {
    DEBUG = false;
  }
  
  public static final boolean isDebug()
  {
    return DEBUG;
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * Public constructor that the static Companion field calls; the marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final boolean isDebug()
    {
      return BuildFlags.isDebug();
    }
  }
}
