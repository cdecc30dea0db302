package com.fennomex.camera.lite.activites;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.ad.widget.BaseAdView;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

/**
 * Window offered right after a screenshot was taken (ScreenshotNotifier): the shot, and buttons to
 * edit it, share it, or stop these offers ("more").
 */
public class ScreenShotActivity extends BaseActivity {
    static final String EXTRA_PATH = "image_path";
    static final String FROM_SOURCE = "screenshot_window";

    ImageView mShotImage;
    BaseAdView mShotWhiteAdView;
    String imagePath;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ScreenShotActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_screen_shot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra(EXTRA_PATH);
        if (imagePath == null) {
            finish();
            return;
        }
        Glide.with(this).load(imagePath).fitCenter().into(mShotImage);
    }

    void onBackClick() {
        finish();
    }

    void onImgClick() {
        onEditClick();
    }

    void onEditClick() {
        EditActivity.start(this, -1, imagePath, FROM_SOURCE);
        finish();
    }

    void onShareClick() {
        Uri uri = findContentUri(imagePath);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /**
     * Asks whether to stop offering screenshots; ScreenShotSwipeListener turns the offers off.
     */
    void onMoreClick() {
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(this, getString(R.string.tips),
                getString(R.string.screenshot_disable_tip), 10, getString(R.string.screenshot_disable),
                getString(R.string.confirm), true, true);
        dialog.setListener(new ScreenShotSwipeListener(this));
        dialog.show(getSupportFragmentManager(), "screenshot_more");
    }

    /**
     * The MediaStore row's content uri for the file, or null when it is not in the MediaStore.
     */
    private Uri findContentUri(String path) {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(base, cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
