/*
 * Holds a single process-wide mutable int counter, starting at 0, without synchronization.
 */
package com.fennomex.camera.lite.square.util;

public class SquareState {
    public static int counter = 0;
}
