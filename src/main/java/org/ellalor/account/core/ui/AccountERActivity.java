/*
 * Presents an agree/disagree account page on top of its superclass screen, supplying the two
 * button labels and a page name, and reports the choice to the activity that started it: the left
 * button finishes with RESULT_CANCELED and the right one with RESULT_OK. launch starts whatever
 * class ActivityRouter returns, with request code 273, so the caller's onActivityResult receives
 * that code with the result.
 */
package org.ellalor.account.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrelin.guide.activity.FantasyAccountActivity;

import org.ellalor.account.core.R;

public class AccountERActivity extends FantasyAccountActivity {
    @Override
    public String getDisagreeText() {
        return getString(R.string.disagree_str);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing unless the context is an Activity, because only an Activity can start another
     * one for a result.
     */
    public static void launch(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, ActivityRouter.getActivityClass()), 273);
        }
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getAgreeText() {
        return getString(R.string.agree_str);
    }

    @Override
    protected String getPageName() {
        return "fireb_sent_account";
    }

    @Override
    public void onOptionChanged(String key, String oldValue, String newValue) {

    }

    @Override
    public void onPageScrollToEnd(String key, boolean isEnd) {
    }
}
