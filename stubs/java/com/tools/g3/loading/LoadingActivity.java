// Stand-in for the company's link-resolving library (com.tools.g3.loading.LoadingActivity): a
// plain progress screen that opens the campaign it is given (extra "UnionAdCampaign") through the
// union-ad loader and closes when the loader answers.
package com.tools.g3.loading;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.tools.unionad.AdCampaign;
import com.tools.unionad.AdLoader2;
import com.tools.unionad.ResultCallback;

public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        Object campaign = getIntent().getSerializableExtra("UnionAdCampaign");
        if (!(campaign instanceof AdCampaign)) {
            finish();
            return;
        }
        AdLoader2.load(getApplicationContext(), (AdCampaign) campaign, new ResultCallback() {
            @Override
            public void onResult(int code, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }
}
