/*
 * Gives Panel implementations shared state: the menu data, the root view and the attached flag.
 * createView inflates the layout from getLayoutId only once and calls initViews on every call.
 * Subclasses provide the layout, initViews, release and the model.
 */
package com.fennomex.camera.lite.cutout.ui.panel;

import android.view.LayoutInflater;
import android.view.View;

import com.fennomex.camera.lite.cutout.state.MenuBean;

public abstract class BasePanel<T> implements Panel<T> {

    protected MenuBean data;
    public View view;
    protected boolean attached;

    @Override
    public View createView(LayoutInflater inflater) {
        // The view inflated the first time is reused on later calls unless a subclass clears view,
        // as AssetTabPanel.release does.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), null);
        }
        // Runs on every createView even when the view is reused, so initViews must cope with being
        // called more than once.
        initViews();
        return view;
    }

    public abstract int getLayoutId();

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public MenuBean getData() {
        return data;
    }

    @Override
    public void setData(MenuBean data) {
        this.data = data;
    }

    @Override
    public MenuBean getMenu() {
        return getData();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
