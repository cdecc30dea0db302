/*
 * Login entry for the account screens: launchLogin starts this package's login action with a
 * target component, and the activity receiving it calls handleLoginIntent to forward to that
 * target.
 */
package org.ellalor.account.core.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.ellalor.account.core.util.ActivityLauncher;

public abstract class BaseLoginActivity extends BaseActivity {

    protected ComponentName jumpComponent;

    /**
     * 发起登录操作, 登录成功后走 route 跳转目标页面
     */
    public static void launchLogin(Context context) {
        Intent intent = new Intent(context.getPackageName() + ".ellalor.account.login");
        intent.putExtra("key_jump_comp", new ComponentName(context, ""));
        ActivityLauncher.launch(context, intent);
    }

    /**
     * 处理登录后的跳转行为
     */
    public boolean handleLoginIntent() {
        // Returns false, so the activity carries on normally, unless the intent has the login
        // action and a target component; otherwise it starts the target with any extras from
        // key_jump_data.
        String action = getIntent().getAction();
        if (!TextUtils.equals(action, this.getPackageName() + ".ellalor.account.login")) {
            return false;
        }

        jumpComponent = getIntent().getParcelableExtra("key_jump_comp");
        if (jumpComponent == null) {
            return false;
        }

        Intent launchIntent = new Intent();
        launchIntent.setComponent(jumpComponent);
        Bundle data = getIntent().getBundleExtra("key_jump_data");
        if (data != null) {
            launchIntent.putExtras(data);
        }
        // CLEAR_TOP reuses an existing instance of the target and drops the activities above it
        // rather than stacking another copy.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityLauncher.launch(this, launchIntent);
        return true;
    }
}
