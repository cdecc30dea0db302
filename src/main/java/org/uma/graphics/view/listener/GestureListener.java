/*
 * Empty listener interface for gestures, declaring no callbacks.
 */
package org.uma.graphics.view.listener;

public interface GestureListener 
{
}
