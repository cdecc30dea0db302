/*
 * Mutable ARGB pixel with int channels. HistogramMatcher fills it with 0..255 values from a packed
 * colour and rewrites red, green and blue in place through the setters.
 */
package com.pribetix.coregraphics.color;

public final class Pixel32
{
  private int alpha;
  private int blue;
  private int green;
  private int red;
  
  /**
   * Arguments run alpha, red, green, blue, matching the byte order of a packed ARGB int.
   */
  public Pixel32(int a, int r, int g, int b)
  {
    this.alpha = a;
    this.red = r;
    this.green = g;
    this.blue = b;
  }
  
  public final int getAlpha()
  {
    return this.alpha;
  }
  
  public final int getBlue()
  {
    return this.blue;
  }
  
  public final int getGreen()
  {
    return this.green;
  }
  
  public final int getRed()
  {
    return this.red;
  }
  
  public final void setBlue(int blue)
  {
    this.blue = blue;
  }
  
  public final void setGreen(int green)
  {
    this.green = green;
  }
  
  public final void setRed(int red)
  {
    this.red = red;
  }
  
  /**
   * All four channels must match for two pixels to be equal.
   */
  public boolean equals(Object object)
  {
    if (this != object) {
      if (object instanceof Pixel32) {
        Pixel32 pixel = (Pixel32)object;
        if (this.alpha == pixel.alpha && this.red == pixel.red && this.green == pixel.green && this.blue == pixel.blue) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    // The channels are folded with the multiplier 31 in alpha, red, green, blue order. The hash
    // depends on mutable fields, so it changes after any setter runs.
    return ((this.alpha * 31 + this.red) * 31 + this.green) * 31 + this.blue;
  }
  
  public String toString()
  {
    return "Pixel32(a=" + this.alpha + ", r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ")";
  }
}
