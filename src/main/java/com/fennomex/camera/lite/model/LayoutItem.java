/*
 * Mutable holder for one layout entry: a label, an int type, a size and an x/y position. Each is
 * set and read independently with no checks; unset numbers stay 0 and the label stays null.
 */
package com.fennomex.camera.lite.model;

public class LayoutItem {

  private String label;
  
  private int type;

  
  private float width;

  
  private float height;

  
  private float x;

  private float y;

  public void setWidth(float width) {
    this.width = width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public float getX() {
    return x;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getType() {
    return this.type;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public String getLabel() {
    return label;
  }

  public void setType(int type) {
    this.type = type;
  }
}
