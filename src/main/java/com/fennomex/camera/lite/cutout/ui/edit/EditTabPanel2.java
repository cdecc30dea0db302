/*
 * Shows a horizontal list of sub-menu panels built from the panel's MenuBean. The constructor
 * creates the adapter and attaches ItemSelectListener to it. initViews binds the RecyclerView and
 * calls loadItems, which asks the CutoutTabManager to build a panel for each sub-menu. A pick in
 * the list is passed to the model through that listener.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationSelectionListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.OperationMenu;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;

import java.util.HashMap;
import java.util.Map;

public class EditTabPanel2 extends BasePanel<OperationSelectionListener> {
    /**
     * loadItems skips any sub-menu already present as a key here.
     */
    private Map<MenuBean, OperationCallback> itemViews;
    private RecyclerView recyclerView;
    private OperationMenu.OperationAdapter adapter;
    /**
     * Package-private so ItemSelectListener can read it when forwarding a pick; it may be null.
     */
    OperationSelectionListener model;
    private OperationBrushListener itemListener = new ItemSelectListener(this);
    private CutoutTabManager provider;

    public EditTabPanel2(CutoutTabManager provider) {
        this.provider = provider;
        // The adapter is created once and outlives release, so each initViews reattaches the same
        // adapter.
        adapter = new OperationMenu.OperationAdapter();
        adapter.setViewType(OperationMenu.OperationAdapter.VIEW_TYPE_V2);
        adapter.setListener(itemListener);
        itemViews = new HashMap<>();
    }

    private void loadItems() {
        // Clears the adapter first so that repeated initViews calls do not add the same panels
        // twice.
        adapter.clearItems();
        // Does nothing when data or its subMenus list is null; setData must run before initViews.
        if (data != null && data.subMenus != null) {
            for (MenuBean item : data.subMenus) {
                if (itemViews.containsKey(item)) {
                    continue;
                }
                // The provider may return null for a sub-menu, and such items are skipped.
                Panel panel = provider.createPanel(item);
                if (panel != null) {
                    OperationCallback uiCallback = provider.getOperation(item);
                    panel.setModel(uiCallback);
                    panel.setData(item);
                    // Selected items still get their model and data set up but are left out of the
                    // list.
                    if (!item.selected) {
                        adapter.addItem(panel);
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        recyclerView = view.findViewById(R.id.bottom_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        loadItems();
    }

    @Override
    public void release() {
        // Only detaches the adapter, which keeps its items until the next loadItems clears them.
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

    @Override
    public OperationSelectionListener getModel() {
        return model;
    }

    @Override
    public void setModel(OperationSelectionListener listener) {
        this.model = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cuteditov_operation_ui_tab_edit_layout;
    }

}
