/*
 * Holds four doubles with value-based equality. In ColorTransfer, x, y and z carry RGB in [0, 1]
 * or l-alpha-beta values, and w carries alpha as a fraction in [0, 1].
 */
package com.pribetix.coregraphics.color;

public final class Pixel
{
  private double w;
  private double x;
  private double y;
  private double z;
  
  /**
   * Arguments go to x, y, z and then w, which differs from the field declaration order that starts
   * with w.
   */
  public Pixel(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4)
  {
    this.x = paramDouble1;
    this.y = paramDouble2;
    this.z = paramDouble3;
    this.w = paramDouble4;
  }
  
  public final double getW()
  {
    return this.w;
  }
  
  public final double getX()
  {
    return this.x;
  }
  
  public final double getY()
  {
    return this.y;
  }
  
  public final double getZ()
  {
    return this.z;
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Pixel)) {
      return false;
    }
    Pixel pixel = (Pixel)object;
    // Double.compare makes NaN components equal and distinguishes 0.0 from -0.0, unlike ==.
    return Double.compare(this.x, pixel.x) == 0 && Double.compare(this.y, pixel.y) == 0
        && Double.compare(this.z, pixel.z) == 0 && Double.compare(this.w, pixel.w) == 0;
  }
  
  public int hashCode()
  {
    int result1 = Double.hashCode(this.x);
    int result2 = ((result1 * 31) + Double.hashCode(this.y));
    int result3 = ((result2 * 31) + Double.hashCode(this.z));
    return (result3 * 31) + Double.hashCode(this.w);
  }
  
  public String toString()
  {
    return "Pixel(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", w=" + this.w + ")";
  }
}
