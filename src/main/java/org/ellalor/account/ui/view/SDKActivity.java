/*
 * Abstract base activity that creates itself through BaseActivity and then reads an integer extra
 * from the launching intent when there is one.
 */
package org.ellalor.account.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.ellalor.account.core.ui.BaseActivity;

public abstract class SDKActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            getIntent().getIntExtra("sta_key_p_log", -1);
        }
    }
}
