/*
 * Handles the editor's top bar buttons and reports each click. Back passes index 2 to the exit
 * listener only when there are edits. Undo and redo step the editor history and apply the returned
 * step, or in pen mode call the canvas's canUndo or canRedo and refresh the buttons. Save either
 * publishes the publish info's result or saves normally, and every click then sends one stats
 * event.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.analytics.StatsReporter;

import org.ellalor.account.core.session.AccountSession;

class ToolbarClickListener implements View.OnClickListener {
    final CutOutEditor editor;

    ToolbarClickListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void onClick(View view) {
        // Stays null for a view id not listed below, and the stats event is still sent with that
        // null.
        String action = null;
        switch (view.getId()) {
            case R.id.back_button:
                action = "menu_back";

                // With no edits or no exit listener, back only sends the stats event.
                if (this.editor.isEdited() && this.editor.exitListener != null) {
                    this.editor.exitListener.setSelectedIndex(2);
                    break;
                }
                break;
            case R.id.redo_button:
                action = "menu_undo_redo";

                // The flag given to applyEditStep is true for undo and false for redo; both
                // buttons report the same menu_undo_redo action.
                if (!this.editor.penMode) {
                    EditStep step = this.editor.historyManager.getHistory().redo();
                    CutOutEditor.applyEditStep(this.editor, step, false);
                    break;
                } else {
                    this.editor.canvasView.canRedo();
                    this.editor.updateHistoryButtons();
                    break;
                }
            case R.id.save_button:
                // A non-null publishInfo turns the save button into publishing and changes the
                // reported action to menu_publish.
                if (this.editor.publishInfo != null) {
                    action = "menu_publish";
                    CutOutEditor cutOutEditor = this.editor;
                    CutOutEditor.publishResult(cutOutEditor, this.editor.publishInfo.getResult());
                } else {
                    action = "menu_save";
                    this.editor.save();
                }
                break;
            case R.id.undo_button:
                action = "menu_undo_redo";

                if (!this.editor.penMode) {
                    EditStep step = this.editor.historyManager.getHistory().undo();
                    CutOutEditor.applyEditStep(this.editor, step, true);
                    break;
                } else {
                    this.editor.canvasView.canUndo();
                    this.editor.updateHistoryButtons();
                    break;
                }
        }
        Context appContext = MainApplication.getAppContext();
        boolean loggedIn = AccountSession.isLoggedIn(appContext);
        StatsReporter.reportFull("cuteditov_edit_function", this.editor.fromSource, null,
                loggedIn ? "login" : "not_login",
                null, AccountState.getInstance(appContext).getAccountType(), action);
    }
}
