/*
 * Shows the sub-menus of a MenuBean as a horizontal RecyclerView of icon-and-label items.
 * initViews attaches the adapter, then loadOperations asks the CutoutTabManager to build a Panel
 * for each sub-menu, gives that panel its model and data, and adds it to the adapter unless the
 * sub-menu is selected. Clicking an item hands its Panel, stored as the item view's tag, to the
 * OperationBrushListener given through setModel. onPause plays a short bounce on every item icon
 * created so far.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.callback.OperationBrushListener;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationMenu extends BasePanel<OperationBrushListener> {
    private final boolean enabled = false;
    private final String title = "";
    /**
     * Builds the Panel for each sub-menu and supplies that panel's model.
     */
    CutoutTabManager callback;
    private OperationAdapter adapter;
    private OperationBrushListener item;
    /**
     * Any sub-menu already present as a key here is skipped while loading.
     */
    private Map<MenuBean, OperationCallback> operationMap;
    private RecyclerView recyclerView;

    /**
     * The adapter and map are created here, so setModel can run before initViews without a null
     * adapter.
     */
    public OperationMenu(MenuBean data, CutoutTabManager uiCallback) {
        this.data = data;
        this.callback = uiCallback;
        adapter = new OperationAdapter();
        operationMap = new HashMap<>();
    }

    /**
     * Clearing first means a repeated call rebuilds the list instead of appending duplicates; null
     * data or a null subMenus list leaves it empty.
     */
    private void loadOperations() {
        adapter.clearItems();
        if (data == null || data.subMenus == null) {
            return;
        }

        for (MenuBean menu : data.subMenus) {
            if (operationMap.containsKey(menu)) {
                continue;
            }
            // When createPanel returns null, that sub-menu gets no item at all.
            Panel panel = callback.createPanel(menu);
            if (panel != null) {
                // The model comes from callback.getOperation for the same sub-menu and is set
                // before the data.
                panel.setModel(callback.getOperation(menu));
                panel.setData(menu);
                // selected sub menus are not listed
                if (!menu.selected) {
                    adapter.addItem(panel);
                }
            }
        }
    }

    @Override
    public void initViews() {
        // Requires view to already hold the panel layout, since recycler_list is looked up in it.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Loading runs after the adapter is attached, so each addItem notification reaches the
        // visible list.
        loadOperations();
    }

    @Override
    public void release() {

    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.animateItemViews();
        }
    }

    @Override
    public void setModel(OperationBrushListener item) {
        this.item = item;
        // The adapter reads the listener only when an item is clicked, so a later call changes the
        // target of later clicks.
        adapter.setListener(item);

    }

    @Override
    public OperationBrushListener getModel() {
        return item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_menu_layout;
    }


    /**
     * Holds the Panels shown as items and builds every holder from one of two item layouts.
     */
    public static class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

        /**
         * Values for setViewType; VIEW_TYPE_V2 selects the v2 item layout and anything else the
         * default layout.
         */
        public static int VIEW_TYPE_DEFAULT = 0;
        public static int VIEW_TYPE_V2 = 1;
        private List<Panel> items;
        private OperationBrushListener listener;
        /**
         * Icon views of each holder created so far; animateItemViews bounces all of them, and
         * entries are never removed.
         */
        private ArrayList<View> itemViews = new ArrayList<>();
        /**
         * Applies to every item at once, and only to holders created after it is set, because
         * existing holders keep their inflated layout.
         */
        private int viewType = VIEW_TYPE_DEFAULT;
        private boolean tipEnabled;

        public OperationAdapter() {
            items = new ArrayList<>();
        }

        public void setViewType(int type) {
            viewType = type;
        }

        public void animateItemViews() {
            if (itemViews.size() > 0) {
                for (View view : itemViews) {
                    bounceView(view);
                }
            }
        }

        @Override
        public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is chosen from the field and not from the viewType parameter, which comes
            // from getItemViewType.
            if (VIEW_TYPE_V2 == this.viewType) {
                return new OperationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_ui_menu_view_v2, parent, false));
            } else {
                return new OperationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_ui_menu_view, parent, false));
            }
        }

        public void addItem(Panel panel) {
            items.add(panel);
            // The whole data set is reported as changed after each add, so loading three panels
            // triggers three full rebinds.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(OperationViewHolder holder, int position) {
            Panel item = items.get(position);
            holder.bindItem(item);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the default type, so the layout choice rests only on the
            // viewType field.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Rebinding all items makes bindItem re-evaluate the message tip on each visible row.
         */
        public void setTipEnabled(boolean enabled) {
            tipEnabled = enabled;
            notifyDataSetChanged();
        }

        public void setListener(OperationBrushListener item) {
            this.listener = item;
        }

        /**
         * Sends no change notification, so the list shows the old items until a later addItem
         * notifies.
         */
        public void clearItems() {
            items.clear();
        }

        /**
         * Scales both axes from 0.9 to 1.0 over 150 ms; the anticipate-overshoot interpolator with
         * tension 8 first dips below the start and then springs past full size before settling.
         */
        private void bounceView(View v) {
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.0f);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.play(animX).with(animY);
            animSetXY.setDuration(150);
            animSetXY.setInterpolator(new AnticipateOvershootInterpolator(8));
            animSetXY.start();

        }

        class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView icon;
            MsgView msgTip;
            TextView label;

            /**
             * Each new holder registers its icon once, so its bounce in animateItemViews follows
             * whatever row the holder is currently bound to.
             */
            public OperationViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.iv_ikon_view);
                label = (TextView) view.findViewById(R.id.tv_name_view);
                msgTip = (MsgView) view.findViewById(R.id.rtv_msg_tip);
                view.setOnClickListener(this);
                if (!itemViews.contains(icon)) {
                    itemViews.add(icon);
                }
            }

            public void bindItem(Panel model) {
                // subMenuIndex is used as a drawable resource id and lastIndex as a string
                // resource id.
                icon.setImageResource(model.getData().subMenuIndex);
                label.setText(model.getData().lastIndex);
                // onClick reads this tag back to find the Panel of the clicked row.
                itemView.setTag(model);
                // only menu 313 shows the message tip, and only while tips are enabled
                if (313 == model.getData().menuId && tipEnabled) {
                    // findViewById returns null when the inflated layout has no rtv_msg_tip view,
                    // so both branches check before changing visibility.
                    if (msgTip != null) {
                        msgTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (msgTip != null) {
                        msgTip.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onClick(View view) {
                // The tag holds the Panel from the most recent bind; with no listener set the
                // click is ignored.
                Panel model = (Panel) view.getTag();
                if (listener != null) {
                    listener.setUiCallback(model);
                }
            }


        }

    }
}
