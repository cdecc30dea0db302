package com.fennomex.camera.lite.poster.model;

/**
 * A poster element (photo slot or text) that the user can select for editing.
 */
public interface Selectable {
    void setSelected();

    void removeSelection();
}
