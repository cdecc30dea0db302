/*
 * Declares the abstract contract for a panel that holds other panels: setting one as data,
 * replacing, removing, selecting and reading back the selection, plus enabling and the operation
 * data.
 */
package com.fennomex.camera.lite.cutout.ui.panel;

import com.fennomex.camera.lite.cutout.state.MenuBean;

public abstract class OperationPanel<T> extends BasePanel<T> {

    public abstract void setData(Panel panel);

    public abstract void onReplace(Panel oldOne, Panel newOne);

    public abstract void onRemove(Panel panel);

    public abstract void setEnabled(boolean b);

    public abstract void onSelect(Panel menuData);

    public abstract Panel getSelected();

    public abstract MenuBean getOperationData();

}
