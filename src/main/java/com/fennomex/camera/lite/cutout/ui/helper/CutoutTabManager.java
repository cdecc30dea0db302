/*
 * Builds the cutout editor's menus and panels from feature flags in AccountState. getToolItems
 * turns a parent menu id into its list of tool MenuBeans. addTabs fills a TabContainer with the
 * top-level tabs and picks the default one. createPanel maps a tool menu id to a panel. The
 * manager also holds the OperationCallback registered for each menu id and owns one CutoutHistory.
 * reset drops the cached panels, tab references and callbacks but keeps the history, so panels
 * built after a reset are new objects.
 */
package com.fennomex.camera.lite.cutout.ui.helper;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.OperationMenu;
import com.fennomex.camera.lite.cutout.ui.TabContainer;
import com.fennomex.camera.lite.cutout.ui.adjust.AdjustPanel;
import com.fennomex.camera.lite.cutout.ui.crop.CutoutCropFragment;
import com.fennomex.camera.lite.cutout.ui.edit.AssetTabPanel;
import com.fennomex.camera.lite.cutout.ui.edit.EditTabPanel;
import com.fennomex.camera.lite.cutout.ui.edit.EditTabPanel2;
import com.fennomex.camera.lite.cutout.ui.eraser.EraserOptionView;
import com.fennomex.camera.lite.cutout.ui.filter.FilterListPanel;
import com.fennomex.camera.lite.cutout.ui.option.OptionPanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.cutout.ui.opacity.OpacityPanel;
import com.fennomex.camera.lite.cutout.ui.sticker.StickerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CutoutTabManager {

    /**
     * Panels created lazily by createPanel and cleared by reset.
     */
    private FilterListPanel filterPanel;
    private OpacityPanel opacityPanel;
    private EraserOptionView eraserPanel;
    private CutoutCropFragment cropPanel;

    /**
     * Tab panels are assigned by the add helpers, and reset clears them.
     */
    private AssetTabPanel backgroundTab;
    private AssetTabPanel smartCropTab;
    private AssetTabPanel stickerTab;
    private OptionPanel textPanel;
    private OptionPanel saveStickerPanel;

    private StickerFragment statusPanel;

    // returns the tool items for the given input; inputs of 10000 and above get the extra items
    public static List<MenuBean> getToolItems(int input) {
        AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());
        // menus stays null for an unknown input below 10000, so callers have to handle null as
        // well as an empty list.
        List<MenuBean> menus = null;
        switch (input) {
            // Each MenuBean carries a tool id (301 filter, 307 brightness, 308 contrast, 302 crop,
            // 305 text, 306 status), with lastIndex holding the label string id and subMenuIndex
            // the icon. Each item is added only when its AccountState flag is on, so a list can
            // come back empty.
            case 201:
                menus = new ArrayList<>();

                if (accountState.isFilterEnabled()) {
                    MenuBean filterMenu = new MenuBean(301);
                    filterMenu.lastIndex = R.string.filter;
                    filterMenu.subMenuIndex = R.drawable.cuteditov_edit_filter_v2;
                    menus.add(filterMenu);
                }

                break;

            case 202:
                menus = new ArrayList<>();

                if (accountState.isFilterEnabled()) {
                    MenuBean filterMenu = new MenuBean(301);
                    filterMenu.lastIndex = R.string.filter;
                    filterMenu.subMenuIndex = R.drawable.cuteditov_edit_filter_v2;
                    menus.add(filterMenu);
                }


                if (accountState.isBrightnessEnabled()) {
                    MenuBean brightness = new MenuBean(307);
                    brightness.lastIndex = R.string.brightness;
                    brightness.subMenuIndex = R.drawable.cuteditov_edit_brightness_v2;
                    menus.add(brightness);
                }

                if (accountState.isContrastEnabled()) {
                    MenuBean contrast = new MenuBean(308);
                    contrast.lastIndex = R.string.contrast;
                    contrast.subMenuIndex = R.drawable.cuteditov_edit_contrast_v2;
                    menus.add(contrast);
                }

                if (accountState.isCropEnabled()) {
                    MenuBean crop = new MenuBean(302);
                    crop.lastIndex = R.string.crop;
                    crop.subMenuIndex = R.drawable.cuteditov_edit_crop_v2;
                    menus.add(crop);
                }

                break;


            // 105 is the id addText gives the text tab, and here it offers the text and status
            // tools.
            case 105: {
                menus = new ArrayList<>();

                if (accountState.isTextEnabled()) {
                    MenuBean text = new MenuBean(305);
                    text.lastIndex = R.string.collage_text;
                    text.subMenuIndex = R.drawable.cuteditov_edit_text_v2;
                    menus.add(text);
                }

                if (accountState.isStatusEnabled()) {
                    MenuBean status = new MenuBean(306);
                    status.lastIndex = R.string.status_title;
                    status.subMenuIndex = R.drawable.cuteditov_edit_status_v2;
                    menus.add(status);
                }
            }
            break;


            default:
                // Example: with every flag on, input 10500 gets filter, save sticker, eraser,
                // brightness, contrast and opacity, while 11000 gets the same without save
                // sticker. Every flag off still yields an empty list for 10000 to 10999, because
                // save sticker has no flag.
                if (input >= 10000) {
                    menus = new ArrayList<>();

                    addExtraItems(input, accountState, menus);
                }

                break;
        }

        return menus;
    }

    private static void addExtraItems( final int input, final AccountState accountState, List<MenuBean> menus) {
        if (accountState.isFilterEnabled()) {
            MenuBean filterMenu = new MenuBean(301);
            filterMenu.lastIndex = R.string.filter;
            filterMenu.subMenuIndex = R.drawable.cuteditov_edit_filter_v2;
            menus.add(filterMenu);
        }


        // input is at least 10000 whenever this runs, since the only caller checks it, so only the
        // upper bound decides. This is the only item with no flag check.
        if (input >= 10000 && input < 11000) {
            MenuBean customStickerSave = new MenuBean(313);
            customStickerSave.lastIndex = R.string.save_sticker;
            customStickerSave.subMenuIndex = R.drawable.cut_edit_save_to_sticker;
            menus.add(customStickerSave);
        }

        if (accountState.isEraserEnabled()) {
            MenuBean eraser = new MenuBean(304);
            eraser.lastIndex = R.string.brush_eraser;
            eraser.subMenuIndex = R.drawable.cuteditov_edit_eraser_v2;
            menus.add(eraser);
        }

        if (accountState.isBrightnessEnabled()) {
            MenuBean brightness = new MenuBean(307);
            brightness.lastIndex = R.string.brightness;
            brightness.subMenuIndex = R.drawable.cuteditov_edit_brightness_v2;
            menus.add(brightness);
        }

        if (accountState.isContrastEnabled()) {
            MenuBean contrast = new MenuBean(308);
            contrast.lastIndex = R.string.contrast;
            contrast.subMenuIndex = R.drawable.cuteditov_edit_contrast_v2;
            menus.add(contrast);
        }

        if (accountState.isOpacityEnabled()) {
            MenuBean change = new MenuBean(303);
            change.lastIndex = R.string.opacity;
            change.subMenuIndex = R.drawable.cuteditov_edit_opacity_v2;
            menus.add(change);
        }
    }

    /**
     * Callbacks keyed by menu id. A later put for the same id replaces the earlier one, and reset
     * empties the map.
     */
    private Map<Integer, OperationCallback> operationMap = new HashMap<>();

    public OperationCallback getOperation(MenuBean data) {
        // Returns null when nothing was registered for this menu id.
        return operationMap.get(data.menuId);
    }

    public void putOperation(int menuId, OperationCallback op) {
        operationMap.put(menuId, op);
    }

    /**
     * One history per manager. reset does not replace or clear it.
     */
    private CutoutHistory history = new CutoutHistory();

    public CutoutHistory getHistory() {
        return history;
    }

    public void reset() {
        filterPanel = null;
        opacityPanel = null;
        eraserPanel = null;
        cropPanel = null;
        statusPanel = null;

        stickerTab = null;
        backgroundTab = null;
        smartCropTab = null;

        saveStickerPanel = null;
        textPanel = null;

        operationMap.clear();
    }

    // adds the enabled tabs and returns the menu id of the first one, or 0
    public int addTabs(TabContainer panel) {
        // Tabs are added in a fixed order: background, edit, smart crop, text, sticker. Each
        // helper only sets the id while it is still 0, so the first enabled tab wins. Example:
        // background off and edit on gives 104.
        int defaultMenuId = 0;
        AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());
        if (accountState.isBackgroundTabEnabled()) {
            defaultMenuId = addBackground(panel);
        }

        if (accountState.isEditTabEnabled()) {
            defaultMenuId = addEdit(panel, defaultMenuId);
        }

        if (accountState.isSmartCropTabEnabled()) {
            defaultMenuId = addSmartCrop(panel, defaultMenuId);
        }

        if (accountState.isTextTabEnabled()) {
            defaultMenuId = addText(panel, defaultMenuId);
        }

        if (accountState.isStickerTabEnabled()) {
            defaultMenuId = addSticker(panel, defaultMenuId);
        }

        return defaultMenuId;
    }

    public Panel createDefaultPanel() {
        AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());
        // Returns null when the background panel flag is off. Otherwise it gives a menu with id
        // 202, the same id for which getToolItems lists filter, brightness, contrast and crop.
        if (!accountState.isBackgroundPanelEnabled()) {
            return null;
        }
        MenuBean menu = new MenuBean(202);
        menu.lastIndex = R.string.background;
        return new OperationMenu(menu, this);
    }

    public Panel createPanel(MenuBean data) {
        if (data == null) {
            return null;
        }
        // Ids 301 to 306 and 313 reuse one instance per id until reset. Unknown ids fall through
        // to null.
        switch (data.menuId) {
            case 301:
                if (filterPanel == null) {
                    filterPanel = new FilterListPanel();
                }
                return filterPanel;
            case 303:
                if (opacityPanel == null) {
                    opacityPanel = new OpacityPanel();
                }
                return opacityPanel;
            case 304:
                if (eraserPanel == null) {
                    eraserPanel = new EraserOptionView();
                }
                return eraserPanel;
            case 302:
                if (cropPanel == null) {
                    cropPanel = new CutoutCropFragment();
                }
                return cropPanel;


            case 305:
                if (textPanel == null) {
                    textPanel = new OptionPanel();
                }
                return textPanel;
            case 313:
                if (saveStickerPanel == null) {
                    saveStickerPanel = new OptionPanel();
                }
                return saveStickerPanel;

            case 306:
                if (statusPanel == null)
                    statusPanel = new StickerFragment();
                return statusPanel;


            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
                // Adjustment ids 307 to 312 get a new AdjustPanel on every call, and nothing is
                // cached.
                return new AdjustPanel();

        }
        return null;
    }

    private int addSmartCrop(TabContainer panel, int defaultMenuId) {
        MenuBean smartCrop = new MenuBean(102);
        smartCrop.lastIndex = R.string.smart_crop;
        smartCrop.subMenuIndex = R.drawable.cut_edit_tab_import_n;
        smartCrop.selectedIndex = R.drawable.cut_edit_tab_import_p;

        // The constructor argument differs per AssetTabPanel tab: 0 for background, 1 for smart
        // crop, 2 for sticker.
        smartCropTab = new AssetTabPanel(1);
        smartCropTab.setData(smartCrop);
        panel.addTab(smartCropTab);
        if (defaultMenuId == 0) {
            defaultMenuId = smartCrop.menuId;
        }
        return defaultMenuId;
    }

    private int addBackground(TabContainer panel) {
        // defaultMenuId starts at 0 here, so background, added first, becomes the default whenever
        // its flag is on.
        int defaultMenuId = 0;
        MenuBean background = new MenuBean(101);
        background.lastIndex = R.string.background;
        background.subMenuIndex = R.drawable.cut_edit_tab_background_n;
        background.selectedIndex = R.drawable.cut_edit_tab_background_p;

        backgroundTab = new AssetTabPanel(0);
        backgroundTab.setData(background);
        panel.addTab(backgroundTab);
        if (defaultMenuId == 0) {
            defaultMenuId = background.menuId;
        }
        return defaultMenuId;
    }

    private int addText(TabContainer panel, int defaultMenuId) {
        MenuBean text = new MenuBean(105);
        text.lastIndex = R.string.collage_text;
        text.subMenuIndex = R.drawable.cut_edit_tab_text_n;
        text.selectedIndex = R.drawable.cut_edit_tab_text_p;

        // Text and edit tabs are built with this manager. The text tab receives its menu through
        // setData, while EditTabPanel takes it in its constructor.
        EditTabPanel2 textTab = new EditTabPanel2(this);
        textTab.setData(text);
        panel.addTab(textTab);
        if (defaultMenuId == 0) {
            defaultMenuId = text.menuId;
        }
        return defaultMenuId;
    }

    private int addSticker(TabContainer panel, int defaultMenuId) {
        MenuBean sticker = new MenuBean(103);
        sticker.lastIndex = R.string.sticker;
        sticker.subMenuIndex = R.drawable.cut_edit_tab_sticker_n;
        sticker.selectedIndex = R.drawable.cut_edit_tab_sticker_p;

        stickerTab = new AssetTabPanel(2);
        stickerTab.setData(sticker);
        panel.addTab(stickerTab);
        if (defaultMenuId == 0) {
            defaultMenuId = sticker.menuId;
        }
        return defaultMenuId;
    }

    private int addEdit(TabContainer panel, int defaultMenuId) {
        MenuBean edit = new MenuBean(104);
        edit.lastIndex = R.string.edit;
        edit.subMenuIndex = R.drawable.cut_edit_tab_edit_n;
        edit.selectedIndex = R.drawable.cut_edit_tab_edit_p;

        EditTabPanel editPanel = new EditTabPanel(edit, this);
        panel.addTab(editPanel);
        if (defaultMenuId == 0) {
            defaultMenuId = edit.menuId;
        }
        return defaultMenuId;
    }
}
