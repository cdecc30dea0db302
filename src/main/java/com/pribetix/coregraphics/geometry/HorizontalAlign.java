/*
 * Three horizontal placements, left, center and right, each usable as one part of a FitConfig.
 */
package com.pribetix.coregraphics.geometry;

public enum HorizontalAlign {

  left,
  center,
  right;

}
