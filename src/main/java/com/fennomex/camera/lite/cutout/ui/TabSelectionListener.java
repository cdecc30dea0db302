/*
 * Reacts to the user switching bottom tabs in the editor. On a new panel it updates the canvas
 * background delete button and border, and reapplies the stored bottom margin on the edit and text
 * tabs. It also auto-selects the cutout sticker on the edit tab, plays or cancels the arrow hint,
 * and sends a stats event named after the tab. A null panel or the same panel again does nothing.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.callback.OperationPathListener;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.sticker.Sticker;
import com.fennomex.camera.lite.utils.AdsPrefUtils;
import com.fennomex.camera.lite.analytics.StatsReporter;

import org.ellalor.account.core.session.AccountSession;

class TabSelectionListener implements OperationPathListener {
    /**
     * The last panel handled, compared by reference, so the updates run only when the tab actually
     * changes.
     */
    private Panel currentTab;
    final CutOutEditor editor;

    TabSelectionListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void close() {
    }

    @Override
    public void setTouchCallback(Panel panel) {
        if (panel == null) {
            return;
        }
        if (this.currentTab != panel) {
            this.currentTab = panel;
            if (panel.getMenu().menuId == 101) {
                // The delete button shows only on the background tab (101), and only while a
                // background exists.
                this.editor.canvasView.setBackgroundDeleteButton(this.editor.hasBackground);
            } else {
                this.editor.canvasView.setBackgroundDeleteButton(false);
            }
            this.editor.canvasView.setBorder(true);
            // On the edit (104) and text (105) tabs, the margin that BottomMarginLayoutListener
            // computed is applied to the canvas again.
            if (panel.getMenu().menuId == 104 || panel.getMenu().menuId == 105) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.editor.canvasView.getLayoutParams();
                layoutParams.bottomMargin = this.editor.bottomMargin;
                this.editor.canvasView.setLayoutParams(layoutParams);
            }
            // An unknown menu id leaves tabName null, and the stats event is still sent with that
            // null.
            String tabName = null;
            // only the background, import and sticker tabs show the arrow hint
            boolean showArrowHint = true;
            switch (panel.getMenu().menuId) {
                case 101:
                    tabName = "tab_background";
                    break;
                case 102:
                    tabName = "tab_import";
                    break;
                case 103:
                    tabName = "tab_sticker";
                    break;
                case 104:
                    // With autoSelectCutout on, opening the edit tab selects the panel item of the
                    // canvas cutout sticker.
                    if (this.editor.autoSelectCutout) {
                        Sticker stickerCutout = this.editor.canvasView.getStickerCutout();
                        this.editor.panelManager.selectItem(this.editor.stickerManager.findItem(stickerCutout));
                    }
                    tabName = "tab_edit";
                    showArrowHint = false;
                    break;
                case 105:
                    tabName = "tab_text";
                    showArrowHint = false;
                    break;
                default:
                    showArrowHint = false;
                    break;
            }
            if (showArrowHint) {
                // On tabs 101, 102 and 103 the hint plays only when the pre-ads preference is on;
                // otherwise it is neither played nor cancelled.
                if (AdsPrefUtils.isPreAdsEnabled(this.editor.activity.getApplication())) {
                    this.editor.canvasView.playArrowHint();
                }
            } else {
                this.editor.canvasView.cancelArrowHint();
            }
            Context appContext = MainApplication.getAppContext();
            AccountState accountState = AccountState.getInstance(appContext);
            boolean loggedIn = AccountSession.isLoggedIn(appContext);
            StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource,
                    null, loggedIn ? "login" : "not_login", null,
                    accountState.getAccountType(), tabName);
        }
    }
}
