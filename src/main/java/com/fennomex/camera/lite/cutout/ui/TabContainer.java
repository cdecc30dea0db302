package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.cutout.callback.OperationPathListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.OperationPanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.nortetro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cut-out editor's bottom tabs (background, edit, smart crop, text, sticker): a tab bar and
 * a content area that shows the selected tab's panel. The edit tab (an OperationPanel) lists the
 * layers, and the layer calls go to it.
 */
public class TabContainer {
    private final List<Panel> tabs = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private LinearLayout tabBar;
    private ViewGroup content;
    private Panel current;
    private OperationPathListener listener;
    private boolean enabled = true;

    public void addTab(Panel panel) {
        if (panel == null || tabs.contains(panel)) {
            return;
        }
        tabs.add(panel);
        if (tabBar != null) {
            addTabView(panel);
        }
    }

    public List<Panel> getTabs() {
        return tabs;
    }

    public void setListener(OperationPathListener listener) {
        this.listener = listener;
    }

    public void bind(LinearLayout tabBar, ViewGroup content) {
        this.tabBar = tabBar;
        this.content = content;
        tabBar.removeAllViews();
        tabViews.clear();
        for (Panel panel : tabs) {
            addTabView(panel);
        }
    }

    private void addTabView(final Panel panel) {
        Context context = tabBar.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(android.graphics.Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.cut_edit_tab_text_size));
        MenuBean menu = panel.getData();
        if (menu != null) {
            if (menu.subMenuIndex != 0) {
                icon.setImageResource(menu.subMenuIndex);
            }
            if (menu.lastIndex != 0) {
                title.setText(menu.lastIndex);
            }
        }
        item.addView(icon);
        item.addView(title);
        item.setTag(panel);
        item.setOnClickListener(v -> {
            if (enabled) {
                select(panel);
            }
        });
        tabBar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tabViews.add(item);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean selectTab(int menuId) {
        for (Panel panel : tabs) {
            if (panel.getData() != null && panel.getData().menuId == menuId) {
                select(panel);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the panel's view in the content area and marks its tab; the listener hears of every
     * selection.
     */
    public void select(Panel panel) {
        if (panel == null) {
            return;
        }
        if (current != panel) {
            if (current != null) {
                current.setAttached(false);
                current.onPause();
            }
            current = panel;
            panel.setAttached(true);
            if (content != null) {
                View view = panel.createView(LayoutInflater.from(content.getContext()));
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                content.removeAllViews();
                content.addView(view);
                panel.onResume();
            }
            for (View tab : tabViews) {
                Panel p = (Panel) tab.getTag();
                tab.setSelected(p == panel);
                MenuBean menu = p.getData();
                ImageView icon = (ImageView) ((ViewGroup) tab).getChildAt(0);
                if (menu != null) {
                    int res = p == panel && menu.selectedIndex != 0 ? menu.selectedIndex : menu.subMenuIndex;
                    if (res != 0) {
                        icon.setImageResource(res);
                    }
                }
            }
        }
        if (listener != null) {
            listener.setTouchCallback(panel);
        }
    }

    public Panel getCurrentPanel() {
        return current;
    }

    private OperationPanel getEditTab() {
        for (Panel panel : tabs) {
            if (panel instanceof OperationPanel) {
                return (OperationPanel) panel;
            }
        }
        return null;
    }

    /** Lists a new layer after {@code after} (or after the selected one) and selects it. */
    public void addItem(Panel item, Panel after) {
        OperationPanel edit = getEditTab();
        if (edit != null && item != null) {
            edit.onReplace(item, after);
        }
    }

    public void selectItem(Panel item) {
        OperationPanel edit = getEditTab();
        if (edit != null) {
            edit.onSelect(item);
        }
    }

    public void removeItem(Panel item) {
        OperationPanel edit = getEditTab();
        if (edit != null && item != null) {
            edit.onRemove(item);
        }
    }

    public Panel getSelectedItem() {
        OperationPanel edit = getEditTab();
        return edit == null ? null : edit.getSelected();
    }

    public Panel getSelectedPanel() {
        return getSelectedItem();
    }

    public MenuBean getDefaultMenu() {
        OperationPanel edit = getEditTab();
        return edit == null ? null : edit.getOperationData();
    }

    public void release() {
        for (Panel panel : tabs) {
            if (panel.isAttached() || panel == current) {
                panel.setAttached(false);
            }
        }
        current = null;
    }
}
