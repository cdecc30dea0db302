/*
 * Handles the canvas's background delete action for the CutOutEditor it holds. When a background
 * is present, it removes the background item from the panel list and tells the editor. It then
 * clears the flag, makes the canvas background see-through, pushes an undoable cleared-background
 * step and sends a stats event.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;

import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.analytics.StatsReporter;

import org.ellalor.account.core.session.AccountSession;

class BackgroundDeleteListener implements CutOutEditCanvasView.IBackgroundOperationListener {
    final CutOutEditor editor;

    BackgroundDeleteListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void onBackgroundAction() {
        // With no background the call does nothing, so a repeated tap neither pushes a second
        // history step nor sends a second stats event.
        if (this.editor.hasBackground) {
            this.editor.panelManager.removeItem(this.editor.backgroundItem);
            this.editor.onBackgroundRemoved();
            this.editor.hasBackground = false;
            this.editor.canvasView.setTranslateBackground();
            // The step is built from the current history and then pushed onto that same history;
            // updateHistoryButtons afterwards refreshes the undo and redo buttons.
            EditStep createClearedBackgroundStep = EditStep.createClearedBackgroundStep(this.editor.historyManager.getHistory());
            this.editor.historyManager.getHistory().push(createClearedBackgroundStep);
            this.editor.updateHistoryButtons();
            // The delete button is hidden because there is no background left to delete.
            this.editor.canvasView.setBackgroundDeleteButton(false);
            Context appContext = MainApplication.getAppContext();
            AccountState accountState = AccountState.getInstance(appContext);
            boolean loggedIn = AccountSession.isLoggedIn(appContext);
            StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null, loggedIn ? "login" : "not_login", null, accountState.getAccountType(), "sub_asset_bg_del");
        }
    }
}
