/*
 * Builds a two-row edit menu: the top row holds opened menu panels as tabs, and the bottom row
 * holds the operations of the selected tab. Selection is the attached flag on each top-row panel,
 * which TypeMenuAdapter reads and writes. onSelect marks a tab, then rebuilds the bottom row from
 * its sub-menus through the host's createPanel and getOperation. Top-row taps go through
 * OperationSelectListener and bottom-row taps through OperationCallbackForwarder, and both report
 * to the panel model.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationTouchListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.OperationMenu;
import com.fennomex.camera.lite.cutout.ui.panel.OperationPanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;

import java.util.ArrayList;
import java.util.List;

public class EditTabPanel extends OperationPanel<OperationTouchListener> {
    private RecyclerView topList;
    private RecyclerView bottomList;
    TypeMenuAdapter typeMenu;

    /**
     * Top-row taps switch tabs through the first listener; bottom-row taps, through the second,
     * hand the tapped operation to the panel model.
     */
    private OperationBrushListener operationSelectListener = new OperationSelectListener(this);
    private OperationBrushListener operationCallbackListener = new OperationCallbackForwarder(this);

    private OperationMenu.OperationAdapter operationAdapter;
    CutoutTabManager host;
    /**
     * Receives addListener on bottom-row taps and removeListener on tab switches and removals; it
     * may be null, and every use checks it.
     */
    OperationTouchListener panelModel;
    /**
     * Created only for logged-in accounts; it stays null otherwise, which makes getOperationData
     * return null.
     */
    private OperationMenu defaultTab;

    public EditTabPanel(MenuBean data, CutoutTabManager host) {
        super();
        this.host = host;
        this.data = data;

        AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());

        typeMenu = new TypeMenuAdapter();
        typeMenu.setListener(operationSelectListener);

        operationAdapter = new OperationMenu.OperationAdapter();
        operationAdapter.setViewType(OperationMenu.OperationAdapter.VIEW_TYPE_V2);
        operationAdapter.setListener(operationCallbackListener);

        // For logged-in accounts a default tab titled with R.string.all is put first and selected
        // at once; no views exist yet, so topList is null and the scroll in onSelect is skipped.
        if (accountState.isLoggedIn()) {
            MenuBean database = new MenuBean(201);
            database.lastIndex = R.string.all;

            defaultTab = new OperationMenu(database, host);
            defaultTab.setAttached(true);
            typeMenu.insertItem(0, defaultTab);
            onSelect(defaultTab);
        }
    }

    @Override
    public void onSelect(Panel panel) {
        // A null panel clears the selection: selectItem(null) detaches every tab and the bottom
        // row is emptied.
        if (panel == null) {
            typeMenu.selectItem(null);
            operationAdapter.clearItems();
            return;
        }

        if (panel == null) {
            return;
        }

        // A tab without data leaves the current selection and the bottom row untouched.
        MenuBean menu = panel.getData();

        if (menu == null) {
            return;
        }

        typeMenu.selectItem(panel);
        // topList exists only after initViews, so selections made earlier skip the scroll.
        if (this.topList != null) {
            topList.scrollToPosition(this.typeMenu.findSelectedIndex());
        }
        // Cleared before rebuilding, so a tab whose subMenus is null ends up with an empty bottom
        // row.
        operationAdapter.clearItems();

        List<MenuBean> subList = menu.subMenus;

        if (subList == null) {
            return;
        }

        for (MenuBean bean : subList) {
            // Each sub-menu gets a fresh panel from the host, and beans the host cannot build are
            // skipped; each built panel takes the host's operation for that bean as its model.
            Panel newPanel = host.createPanel(bean);
            if (newPanel == null) {
                continue;
            }

            OperationCallback listener = this.host.getOperation(bean);
            newPanel.setModel(listener);
            newPanel.setData(bean);

            // Fill operation view
            if (!bean.selected) {
                // Beans already marked selected are left out of the bottom row.
                this.operationAdapter.addItem(newPanel);
            }
        }
    }

    @Override
    public void initViews() {
        topList = (RecyclerView) view.findViewById(R.id.top_list);
        topList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        topList.setAdapter(typeMenu);

        bottomList = (RecyclerView) view.findViewById(R.id.bottom_list);
        bottomList.setLayoutManager(new LinearLayoutManager(this.view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomList.setAdapter(operationAdapter);
    }

    /**
     * Detaches both adapters and drops the lists; it expects initViews to have run, since neither
     * list is null-checked here.
     */
    @Override
    public void release() {
        topList.setAdapter(null);
        topList = null;
        bottomList.setAdapter(null);
        bottomList = null;
    }

    /**
     * The selected tab is the first one whose attached flag is set; returns null when none is.
     */
    @Override
    public Panel getSelected() {
        int index = typeMenu.findSelectedIndex();

        if (index == -1) {
            return null;
        }

        return typeMenu.getItem(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cuteditov_operation_ui_tab_edit_layout;
    }

    /**
     * Each call reselects the default tab, which rebuilds the bottom row, before returning its
     * data.
     */
    @Override
    public MenuBean getOperationData() {
        if (defaultTab == null) {
            return null;
        }

        onSelect(defaultTab);
        return defaultTab.getData();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (operationAdapter != null) {
            operationAdapter.setTipEnabled(enabled);
        }
    }

    @Override
    public void setModel(OperationTouchListener listener) {
        this.panelModel = listener;
    }

    @Override
    public OperationTouchListener getModel() {
        return this.panelModel;
    }

    /**
     * Inserts newer right after older, or right after the selected tab when older is null, then
     * selects it. Example: tabs [A, B] with B selected and older null give index 2, so newer is
     * appended. With no tab selected, index stays -1 and insertItem appends. An older panel not in
     * the list counts as 0, so newer goes to position 1.
     */
    @Override
    public void onReplace(Panel newer, Panel older) {
        int index;

        if (older != null) {
            index = this.typeMenu.indexOfItem(older) + 1;
        } else {
            index = this.typeMenu.findSelectedIndex();
            if (index != -1) {
                Panel panel = this.typeMenu.getItem(index);

                if (panel != null) {
                    MenuBean data = panel.getData();
                    int menuId = data.menuId;
                    index++;
                }
            }
        }
        newer.setAttached(true);

        this.typeMenu.insertItem(index, newer);
        onSelect(newer);
    }

    /**
     * Removing the selected tab moves the selection to its neighbour and the model drops that
     * neighbour as a listener. Removing an unselected tab changes nothing else.
     */
    @Override
    public void onRemove(Panel item) {
        if (item == null) {
            return;
        }

        Panel newSelected = typeMenu.removeItem(item);

        if (newSelected != null) {
            if (this.panelModel != null) {
                this.panelModel.removeListener(newSelected);
            }
        }

        // If the removed tab was selected and was the last one, onSelect(null) clears the
        // selection and the bottom row.
        if (newSelected != null || item.isAttached()) {
            onSelect(newSelected);
        }
    }

    /**
     * Adds the tab only if it is not already listed, but selects it either way.
     */
    @Override
    public void setData(Panel panel) {
        if (panel == null) {
            return;
        }
        this.typeMenu.addItem(panel);
        onSelect(panel);
    }

    /**
     * Adapter for the top-row tabs; selection lives in each Panel's attached flag rather than a
     * stored index, and every change rebinds the whole list.
     */
    public static class TypeMenuAdapter extends RecyclerView.Adapter<TypeMenuAdapter.MenuViewHolder> {
        private List<Panel> items = new ArrayList<>();
        private OperationBrushListener listener;

        /**
         * Matches by identity; a panel not in the list yields 0, not -1.
         */
        public int indexOfItem(Panel panel) {
            for (int i = 0; i < this.items.size(); i++) {
                Panel index = this.items.get(i);
                if (index == panel) {
                    return i;
                }
            }

            return 0;
        }

        /**
         * Only removing the attached tab yields a replacement: the tab before it, or the new first
         * tab if it was first. Example: removing attached B from [A, B, C] returns A, and removing
         * attached A returns B. Returns null when the list empties or the tab was not attached.
         */
        public Panel removeItem(Panel panel) {
            if (panel.isAttached()) {
                int index = indexOfItem(panel);
                items.remove(panel);
                this.notifyDataSetChanged();

                // Return the item to select next
                if (items.size() > 0) {
                    if (index == 0) {
                        return items.get(0);
                    } else {
                        return items.get(index - 1);
                    }
                }
            } else {
                // Remove from list
                items.remove(panel);
                this.notifyDataSetChanged();
            }
            return null;
        }

        /**
         * Attaches only the given panel and detaches the rest, so null detaches every tab; the
         * returned index is 0 when the panel is not found.
         */
        public int selectItem(Panel panel) {
            int selectedIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                Panel item = items.get(i);
                if (item == panel) {
                    selectedIndex = i;
                    item.setAttached(true);
                } else {
                    item.setAttached(false);
                }
            }
            notifyDataSetChanged();
            return selectedIndex;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * -1 appends; any other index must lie within 0..size or List.add throws.
         */
        public void insertItem(int i, Panel panel) {
            if (i != -1) {
                this.items.add(i, panel);
            } else {
                this.items.add(panel);
            }
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_operation_ui_menu_home_view, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public void addItem(Panel panel) {
            if (this.items.contains(panel)) {
                return;
            }
            this.items.add(panel);
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        public void setListener(OperationBrushListener listener) {
            this.listener = listener;
        }

        public int findSelectedIndex() {
            for (int i = 0; i < items.size(); i++) {
                Panel panel = items.get(i);
                if (panel.isAttached()) {
                    return i;
                }
            }
            return -1;
        }

        public Panel getItem(int index) {
            if (index < items.size()) {
                return items.get(index);
            }
            return null;
        }

        class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleView;


            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_name_view);
                itemView.setOnClickListener(this);
            }

            /**
             * Titles for menuIds of 10000 and up come from a string picked by thousand range, with
             * the offset into that range appended when above zero; 13000 and up all use
             * status_title. Example: 12003 gives the sticker string plus " 3", while 12000 gives
             * the sticker string alone. Lower ids use lastIndex as a string resource id.
             */
            public void bindItem(Panel panel) {
                if (panel.getData().menuId >= 13000) {
                    int id = panel.getData().menuId - 13000;

                    if (id > 0) {
                        String idText = itemView.getContext().getResources().getString(R.string.status_title) + " " + id;
                        titleView.setText(idText);
                    } else {
                        titleView.setText(R.string.status_title);
                    }
                } else if (panel.getData().menuId >= 12000) {
                    int id = panel.getData().menuId - 12000;
                    if (id > 0) {
                        String idText = itemView.getContext().getResources().getString(R.string.sticker) + " " + id;
                        titleView.setText(idText);
                    } else {
                        titleView.setText(R.string.sticker);
                    }

                } else if (panel.getData().menuId >= 11000) {
                    int id = panel.getData().menuId - 11000;
                    if (id > 0) {
                        String idText = itemView.getContext().getResources().getString(R.string.collage_text) + " " + id;
                        titleView.setText(idText);
                    } else {
                        titleView.setText(R.string.collage_text);
                    }
                } else if (panel.getData().menuId >= 10000) {
                    int id = panel.getData().menuId - 10000;
                    if (id > 0) {
                        String idText = itemView.getContext().getResources().getString(R.string.foreground) + " " + id;
                        titleView.setText(idText);
                    } else {
                        titleView.setText(R.string.foreground);
                    }
                } else {
                    titleView.setText(panel.getData().lastIndex);
                }
                this.itemView.setTag(panel);
                if (panel.isAttached()) {
                    titleView.setTextColor(titleView.getResources().getColor(R.color.cuteditov_menu_pressed_color));
                } else {
                    titleView.setTextColor(Color.WHITE);
                }
            }

            /**
             * Reads the panel stored as the view's tag in bindItem and passes it to the adapter's
             * listener, which in EditTabPanel is OperationSelectListener.
             */
            @Override
            public void onClick(View view) {
                Panel panel1 = (Panel) view.getTag();

                if (listener != null) {
                    listener.setUiCallback(panel1);
                }
            }
        }
    }
}
