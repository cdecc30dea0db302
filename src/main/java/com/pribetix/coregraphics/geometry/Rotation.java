package com.pribetix.coregraphics.geometry;

/**
 * The possible rotation angles
 */
public enum Rotation
{
    /**
     * none maps to the identity matrix and gets no offset.
     */
    none, 
    angle90, 
    angle180, 
    angle270;
}
