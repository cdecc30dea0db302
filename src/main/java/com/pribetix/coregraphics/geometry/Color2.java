/*
 * An RGB triple of floats with value equality, read only through getters; the no-argument
 * constructor leaves all three channels at 0.
 */
package com.pribetix.coregraphics.geometry;

public final class Color2 {


  public final float getBlue() {
    return this.blue;
  }



  public final float getGreen() {
    return this.green;
  }



  public final float getRed() {
    return this.red;
  }

  private float red;
  private float green;
  private float blue;

  public Color2() {
  }

  public Color2(float red, float green, float blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }


  /**
   * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
   * floatToIntBits values that hashCode mixes, so equal colours always hash alike.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean r = (other instanceof Color2)
        && Float.compare(this.red, ((Color2)other).red) == 0
        && Float.compare(this.green, ((Color2)other).green) == 0
        && Float.compare(this.blue, ((Color2)other).blue) == 0;

      return r;
    } else {
      return true;
    }
  }


  @Override
  public int hashCode() {
    return ( (Float.floatToIntBits(this.red) * 31 + Float.floatToIntBits(this.green)) * 31 + Float.floatToIntBits(this.blue) );
  }


  @Override
  public String toString() {
    return "Color(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ")";
  }
}
