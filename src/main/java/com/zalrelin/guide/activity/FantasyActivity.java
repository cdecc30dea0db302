/*
 * Base activity that fixes the start-up order: preInit runs before the layout exists, then
 * subclasses build their views, and only after that load data.
 */
package com.zalrelin.guide.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class FantasyActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        setContentView(getLayoutResId());
        initViews();
        initData();
    }

    protected void preInit() {
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract int getLayoutResId();

}
