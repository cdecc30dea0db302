/*
 * Holds three vertex indices of a face as shorts, with value equality and a readable toString.
 */
package com.pribetix.coregraphics.geometry;

/** vertice-index array */
public final class Face {

  /** constructs with vertice index */
  public Face(short x, short y, short z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  private final short x;

  private final short y;

  private final short z;

  public final short getX() {
    return this.x;
  }

  public final short getY() {
    return this.y;
  }

  public final short getZ() {
    return this.z;
  }

  @Override
  public String toString() {
    return "[Face] x: " + this.x + ", y: " + this.y + ", z: " + this.z;
  }

  /** constructs with vertice index */
  public Face(int x, int y, int z) {
    // Each int is narrowed by a cast, so indices above 32767 wrap: 40000 is stored as −25536.
    this((short)x, (short)y, (short)z);
  }


  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean r = (other instanceof Face)
        && (this.x == ((Face)other).x)
        && (this.y == ((Face)other).y)
        && (this.z == ((Face)other).z);

      return r;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    return (( this.x * 31 + this.y) * 31 + this.z);
  }
} // class Face
