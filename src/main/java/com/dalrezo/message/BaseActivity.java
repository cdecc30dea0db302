/*
 * Base for message-center screens: reads whether the screen was opened from a notification, sets
 * the subclass layout, and wires a toolbar back button and title found by name. Back from a
 * notification-opened screen goes to the registered main activity instead of the previous one.
 */
package com.dalrezo.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected boolean fromNoti;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerIntentMessage();
        setContentView(layoutId());
        // Needs the content view, so every subclass layout must contain the back button and title
        // ids.
        initToolbar();
    }

    private void handlerIntentMessage() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        fromNoti = intent.getBooleanExtra("from_noti", false);
    }

    private void initToolbar() {
        findViewById(Util.getViewId(this, "mes_center_bt_back")).setOnClickListener(this);
        ((TextView) findViewById(Util.getViewId(this, "mes_center_toolbar_title"))).setText(toolbarTitle());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Util.getViewId(this, "mes_center_bt_back")) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Class<?> mainActivity = MessageCenter.get(BaseActivity.this).getMainActivity();
        if (fromNoti && mainActivity != null) {
            Intent intent = new Intent(BaseActivity.this, mainActivity);
            // CLEAR_TOP reuses an existing main activity in the task and drops the screens above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The returned layout must include the views named mes_center_bt_back and
     * mes_center_toolbar_title.
     */
    @LayoutRes
    protected abstract int layoutId();

    protected abstract String toolbarTitle();
}
