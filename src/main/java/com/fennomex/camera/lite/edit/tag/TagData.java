/*
 * Serializable record of one tag: its text, the side it points to, its x and y position, and line
 * count, highlight, scale and ratio values. Each setter stores its value with no checks.
 */
package com.fennomex.camera.lite.edit.tag;

import java.io.Serializable;

public class TagData implements Serializable {
    private float x;
    private float y;
    private String text;
    private int lines;
    private boolean left;
    private boolean highlighted;
    private float scale;
    private float ratio;

    /**
     * x and y start at -1, outside the 0-to-1 fractions that TagView writes when a tag is dragged
     * inside bounds; ratio 1 adds no vertical shift in addTag.
     */
    public TagData() {
        this.x = -1.0F;
        this.y = -1.0F;
        this.text = "";
        this.lines = 2;
        this.left = true;
        this.highlighted = false;
        this.scale = 1.0F;
        this.ratio = 1.0F;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return this.scale;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public boolean isLeft() {
        return this.left;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public float getRatio() {
        return this.ratio;
    }

    public void setX(float x) {
        this.x = x;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
