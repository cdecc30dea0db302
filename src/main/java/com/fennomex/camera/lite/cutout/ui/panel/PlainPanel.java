/*
 * An abstract BasePanel that adds no members of its own.
 */
package com.fennomex.camera.lite.cutout.ui.panel;

public abstract class PlainPanel<T> extends BasePanel<T> {

}
