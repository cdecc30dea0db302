/*
 * Base fragment that lets subclasses build their view in initViews by calling setContentView, much
 * as an activity does. onCreateView stores the inflater and container, calls initViews, and
 * returns whatever root view was set, falling back to the default Fragment view. The stored
 * references are cleared in onDestroyView.
 */
package com.fennomex.camera.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

@SuppressWarnings("unused")
public class BaseFragment extends Fragment {


    protected LayoutInflater layoutInflater;
    private ViewGroup container;
    private Context appContext;
    private View rootView;

    public Context getAppContext() {
        return appContext;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View view) {
        this.rootView = view;
    }

    public View findRootViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public void setContentView(int layoutId) {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself. It only works while the inflater is set, from onCreateView until
        // onDestroyView.
        setRootView(layoutInflater.inflate(layoutId, container, false));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        this.initViews(savedInstanceState);
        // Final so that every subclass builds its view through initViews.
        return rootView != null ? rootView : super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.container = null;
        this.layoutInflater = null;
    }

}
