package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.socialshare.ShareIntentHelper;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.config.SquareConfig;

import app.ui.dialog.LoadingDialog;

import java.util.Collections;

/**
 * Shares the saved picture to one app together with a short link to it: the picture is uploaded
 * to the community server's link shortener first, and when that fails the square's configured
 * share link is sent instead. Answers RESULT_OK with the link sent ("share_link").
 */
public class UploadSlinkActivity extends BaseActivity {
    static final String EXTRA_SHARE_DATA = "share_data";
    static final String EXTRA_APP_NAME = "app_name";
    static final String EXTRA_APP_PACKAGE = "app_package";
    static final String EXTRA_APP_CLASS = "app_class";

    private String imagePath;
    private ShareApp app;
    private LoadingDialog loadingDialog;

    public static void start(Activity activity, int requestCode, Bundle shareData, ShareApp app) {
        Intent intent = new Intent(activity, UploadSlinkActivity.class);
        intent.putExtra(EXTRA_SHARE_DATA, shareData);
        intent.putExtra(EXTRA_APP_NAME, app.getAppName());
        intent.putExtra(EXTRA_APP_PACKAGE, app.getPackageName());
        intent.putExtra(EXTRA_APP_CLASS, app.getClassName());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle shareData = intent.getBundleExtra(EXTRA_SHARE_DATA);
        imagePath = shareData == null ? null : shareData.getString(CommonShareActivity.EXTRA_IMAGE_PATH);
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        app = new ShareApp(intent.getStringExtra(EXTRA_APP_NAME), null,
                intent.getStringExtra(EXTRA_APP_PACKAGE), intent.getStringExtra(EXTRA_APP_CLASS));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ArtifactRepository.getInstance().shareArtifact(imagePath, new NetworkRequests.FileUploadCallback() {
            @Override
            public void onComplete(String result) {
                shareWithLink(TextUtils.isEmpty(result) ? SquareConfig.getShareUrl() : result);
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                shareWithLink(SquareConfig.getShareUrl());
            }
        });
    }

    void shareWithLink(String link) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingDialog.dismiss();
        ShareIntentHelper.share(this, app, link, null, Collections.singletonList(imagePath), false);
        setResult(RESULT_OK, new Intent().putExtra("share_link", link));
        finish();
    }
}
