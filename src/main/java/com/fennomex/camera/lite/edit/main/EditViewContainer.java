/*
 * Hosts at most one edit panel at a time, picked by panel type from a list supplied before use.
 * currentType records the panel being shown, with 0 meaning none. Showing a panel first hides the
 * current one, and hiding sets the container to GONE.
 */
package com.fennomex.camera.lite.edit.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.editpanel.base.EditPanel;

import java.util.List;

public class EditViewContainer extends FrameLayout {

    private int currentType = 0;


    public EditViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<EditPanel> editViewList;

    /**
     * Both setters store into the same list field, and one of them must be called before
     * showEditView or hideEditView iterates it.
     */
    public void setEditViewList2(List<EditPanel> editViewList2) {
        this.editViewList = editViewList2;
    }

    public void showEditView(int type, Bitmap pushBit) {
        if (currentType != 0) {
            hideEditView();
        }
        setVisibility(VISIBLE);
        // Only the first panel with a matching type is attached. If none matches, the container
        // stays visible but empty and currentType stays 0.
        for (EditPanel editView2 : editViewList) {
            if (editView2.getPanelType() == type) {
                editView2.attach(getContext(), this);
                editView2.setResult(type, pushBit);
                currentType = type;
                break;
            }
        }
    }

    public void hideEditView() {
        for (EditPanel editView2 : editViewList) {
            if (editView2.getPanelType() == currentType) {
                editView2.hide();
                break;
            }
        }
        currentType = 0;
        setVisibility(GONE);
    }

    public void setEditViewList(List<EditPanel> editViewList) {
        this.editViewList = editViewList;
    }
}
