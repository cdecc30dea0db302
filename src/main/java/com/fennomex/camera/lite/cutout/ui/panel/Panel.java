/*
 * Covers a panel's menu data, its typed model, creating and initializing its view, the attached
 * flag, releasing resources and the resume and pause hooks.
 */
package com.fennomex.camera.lite.cutout.ui.panel;

import android.view.LayoutInflater;
import android.view.View;

import com.fennomex.camera.lite.cutout.state.MenuBean;

/**
 * ui界面基础接口
 */
public interface Panel<T> {
    void setData(MenuBean data);

    MenuBean getData();

    void initViews();

    View createView(LayoutInflater inflater);

    void release();

    MenuBean getMenu();

    T getModel();

    void setModel(T model);

    void setAttached(boolean attached);

    boolean isAttached();

    void onResume();

    void onPause();

}
