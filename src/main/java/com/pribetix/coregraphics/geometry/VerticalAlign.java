/*
 * Vertical anchors; Rect2.fitInto reads top, center and bottom as 0, 0.5 and 1.
 */
package com.pribetix.coregraphics.geometry;

public enum VerticalAlign
{
    top, 
    center, 
    bottom;
}
