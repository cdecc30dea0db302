/*
 * Reacts to sticker events from the sticker view for the editor. Rotate, transform, delete, copy
 * and flip each send a stats event tagged with login state and account type. Edit and delete add
 * or remove the sticker's id in StickerStatistics according to its style index. Delete and copy
 * also update the panel list, the sticker manager and the undo history. Selection keeps the panel
 * list and the edit tab's canvas operation matched to the chosen sticker, or to the background or
 * default menu when the selection changes; the canvas operation is left alone while an editor
 * operation is active.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pribetix.camera.text.TextEditorActivity;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.StickerView;
import com.fennomex.camera.lite.sticker.Sticker;
import com.fennomex.camera.lite.store.StickerStatistics;
import com.fennomex.camera.lite.utils.ToastUtils;
import com.fennomex.camera.lite.analytics.StatsReporter;

import org.ellalor.account.core.session.AccountSession;

class StickerActionListener implements StickerView.OnStickerOperationListener {
    final CutOutEditor editor;

    StickerActionListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void onStickerRotated(@NonNull Sticker sticker) {
        Context appContext = MainApplication.getAppContext();
        AccountState accountState = AccountState.getInstance(appContext);
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_rotate");
        // With auto select on, the rotated sticker's panel item is selected; findItem can return
        // null, and that null is passed to selectItem as it is.
        if (accountState.isAutoSelectEnabled()) {
            OperationMenu item = this.editor.stickerManager.findItem(sticker);
            this.editor.panelManager.selectItem(item);
        }
    }

    @Override
    public void onStickerEdited(@NonNull Sticker sticker) {
        // Style 2 ids count as stickers and style 3 ids as status text. Style 1 ids count as
        // assets only when the id is non-empty. Other styles, non-bitmap stickers and stickers
        // without info are ignored.
        if (sticker instanceof BitmapSticker) {
            StickerText stickerInfo = ((BitmapSticker) sticker).getStickerInfo();
            if (stickerInfo != null && stickerInfo.styleIndex == 2) {
                StickerStatistics.addStickerId(stickerInfo.id);
            } else if (stickerInfo != null && stickerInfo.styleIndex == 3) {
                StickerStatistics.addStatusTextId(stickerInfo.id);
            } else if (stickerInfo != null && stickerInfo.styleIndex == 1 && !TextUtils.isEmpty(stickerInfo.id)) {
                StickerStatistics.addAssetId(stickerInfo.id);
            }
        }
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        Context appContext = MainApplication.getAppContext();
        AccountState accountState = AccountState.getInstance(appContext);
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_fg_del");
        // Uses the same style mapping as onStickerEdited, except that style 1 ids are removed
        // without the empty-id check.
        if (sticker instanceof BitmapSticker) {
            StickerText stickerInfo = ((BitmapSticker) sticker).getStickerInfo();
            if (stickerInfo != null && stickerInfo.styleIndex == 2) {
                StickerStatistics.removeStickerId(stickerInfo.id);
            } else if (stickerInfo != null && stickerInfo.styleIndex == 3) {
                StickerStatistics.removeStatusTextId(stickerInfo.id);
            } else if (stickerInfo != null && stickerInfo.styleIndex == 1) {
                StickerStatistics.removeAssetId(stickerInfo.id);
            }
        }
        // The item is taken out of the panel list and the sticker manager, and a type 2 step is
        // pushed, only when the sticker has a panel item; onStickerRemoved runs in either case.
        OperationMenu item = this.editor.stickerManager.findItem(sticker);
        if (item != null) {
            this.editor.panelManager.removeItem(item);
            this.editor.stickerManager.removeItem(item);
            this.editor.historyManager.getHistory().push(EditStep.createStickerStep(this.editor.historyManager.getHistory(), sticker, null, item.getMenu(), 2));
            this.editor.updateHistoryButtons();
        }
        this.editor.onStickerRemoved();
    }

    @Override
    public void onStickerCopied(@NonNull Sticker sticker) {
        Context appContext = MainApplication.getAppContext();
        AccountState accountState = AccountState.getInstance(appContext);
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_copy");

        // no more than 15 stickers on the canvas
        if (this.editor.stickerManager.getStickerCount() >= 15) {
            ToastUtils.showToastAsync(this.editor.rootView.getContext(),
                    String.format(this.editor.rootView.getContext().getResources().getString(R.string.max_select_counts), 15));
            return;
        }
        // A non-bitmap source, or one without info, gives null info, and its insert index then uses style 1.
        StickerText copy = sticker instanceof BitmapSticker && ((BitmapSticker) sticker).getStickerInfo() != null ? ((BitmapSticker) sticker).getStickerInfo().copy() : null;
        BitmapSticker bitmapSticker = new BitmapSticker(this.editor.rootView.getContext(), copy, sticker.getBitmap());
        // The new sticker is set to draw mode 1, and it takes its flip state and alpha from the
        // source.
        bitmapSticker.setDrawMode(1);
        bitmapSticker.setFlippedHorizontal(sticker.isFlippedHorizontal());
        bitmapSticker.setAlphaValue(sticker.getAlpha());
        // the copy is placed slightly offset from the original
        Matrix matrix = new Matrix(sticker.getMatrix());
        // The translation is applied after the source matrix, in canvas space: a source whose
        // origin maps to (100, 50) gives a copy at (120, 70).
        matrix.postTranslate(20.0f, 20.0f);
        bitmapSticker.setMatrix(matrix);
        // The index is taken before the sticker is added and depends on the copy's style index; it
        // is the position passed to addSticker for the new panel item.
        int insertIndex = this.editor.stickerManager.getInsertIndex(copy == null ? 1 : copy.styleIndex);
        this.editor.canvasView.addStickerScaled(bitmapSticker, bitmapSticker.getScale());
        OperationMenu sourceItem = this.editor.stickerManager.findItem(sticker);
        // The source's panel item is passed along as well. If addSticker returns null, no history
        // step is pushed, although the sticker is already on the canvas.
        BasePanel newItem = this.editor.stickerManager.addSticker(this.editor.panelManager, bitmapSticker, insertIndex, sourceItem);
        if (newItem != null) {
            this.editor.historyManager.getHistory().push(EditStep.createStickerStep(this.editor.historyManager.getHistory(), bitmapSticker, null, newItem.getMenu(), 1));
            this.editor.updateHistoryButtons();
        }
    }

    @Override
    public void onStickerTextEdit(@NonNull Sticker sticker) {
        if (sticker instanceof BitmapSticker) {
            StickerText stickerInfo = ((BitmapSticker) sticker).getStickerInfo();
            if (stickerInfo != null && stickerInfo.styleIndex == 4) {
                // Only style 4 opens the editor from here. onStickerTextOpen opens it for any
                // bitmap sticker with info, with the same request code 101.
                TextEditorActivity.Companion.start(this.editor.activity, "cuteditov_edit_page", 101, stickerInfo.text);
            }
        }
    }

    @Override
    public void onStickerTextOpen(@NonNull Sticker sticker) {
        if (sticker instanceof BitmapSticker && ((BitmapSticker) sticker).getStickerInfo() != null) {
            TextEditorActivity.Companion.start(this.editor.activity, "cuteditov_edit_page", 101, ((BitmapSticker) sticker).getStickerInfo().text);
        }
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
        Context appContext = MainApplication.getAppContext();
        AccountState accountState = AccountState.getInstance(appContext);
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_flip");
    }

    @Override
    public void onStickerSelected(@NonNull Sticker sticker) {
        // The sticker is brought to the front before the panel lookup, so this happens even when
        // it has no panel item.
        this.editor.canvasView.setBringToFrontCurrentSticker(sticker);
        BasePanel item = this.editor.stickerManager.findItem(sticker);
        if (item != null) {
            if (AccountState.getInstance(MainApplication.getAppContext()).isAutoSelectEnabled()) {
                this.editor.panelManager.selectItem(item);
            }
            MenuBean menu = item.getMenu();
            BitmapSticker bitmapSticker = this.editor.stickerManager.findSticker(menu);
            // While an operation is active, the panel selection above still happens but the canvas
            // operation is not changed.
            if (this.editor.activeOperation != null) {
                return;
            }
            Panel currentPanel = this.editor.panelManager.getCurrentPanel();
            // menuId 104 is the edit tab, as TabSelectionListener names it. Only there does
            // selecting a sticker apply its menu to the canvas, along with the editor's background
            // flag.
            if (currentPanel != null && currentPanel.getMenu().menuId == 104) {
                this.editor.canvasView.applyOperation(menu, bitmapSticker, this.editor.hasBackground);
            }
        }
    }

    @Override
    public void onStickerTransformed(@NonNull Sticker sticker) {
        Context appContext = MainApplication.getAppContext();
        AccountState accountState = AccountState.getInstance(appContext);
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        // Transform reports the same sub_asset_rotate tag as rotation, so the two events share one
        // name in the stats.
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_rotate");
        if (accountState.isAutoSelectEnabled()) {
            OperationMenu item = this.editor.stickerManager.findItem(sticker);
            this.editor.panelManager.selectItem(item);
        }
        // The adjust view receives the transformed sticker only while it is visible.
        if (this.editor.adjustView.getVisibility() == View.VISIBLE) {
            this.editor.adjustView.updateSticker(sticker);
        }
    }

    @Override
    public void onSelectionChanged() {
        // The whole selection change is ignored while an editor operation is active.
        if (this.editor.activeOperation != null) {
            return;
        }
        Panel currentPanel = this.editor.panelManager.getCurrentPanel();
        if (currentPanel != null) {
            boolean isEditTab = currentPanel.getMenu().menuId == 104;
            // With no background item, the default menu is applied on the edit tab and the panel
            // selection is cleared. With a background item, its menu is applied on the edit tab,
            // and the item is selected only while hasBackground is true, because
            // BackgroundDeleteListener clears that flag without clearing backgroundItem.
            if (this.editor.backgroundItem == null) {
                MenuBean defaultMenu = this.editor.panelManager.getDefaultMenu();
                if (isEditTab) {
                    this.editor.canvasView.applyOperation(defaultMenu, null, this.editor.hasBackground);
                }
                this.editor.panelManager.selectItem(null);
                return;
            }
            MenuBean menu = this.editor.backgroundItem.getMenu();
            if (isEditTab) {
                this.editor.canvasView.applyOperation(menu, null, this.editor.hasBackground);
            }
            if (this.editor.hasBackground) {
                this.editor.panelManager.selectItem(this.editor.backgroundItem);
            } else {
                this.editor.panelManager.selectItem(null);
            }
        }
    }

    @Override
    public void refreshEditor() {
        this.editor.updateHistoryButtons();
    }
}
