package com.fennomex.camera.lite.activites;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.socialshare.ShareIntentHelper;
import com.fennomex.camera.lite.socialshare.adapter.ShareAppsAdapter;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.square.activity.UploadMomentActivity;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.utils.AppListManager;
import com.l.camera.lite.business.tag.TagBean;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.ratedialog.RateUsManager;
import com.fennomex.camera.lite.widget.FlowTagLayout;

import java.io.File;
import java.util.Collections;

/**
 * The screen shown after a picture is saved: the picture, a "saved" tip, and sharing. Every
 * editor opens it through one of its factories; they all fill the same extras.
 */
public class CommonShareActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_PREVIEW_PATH = "preview_path";
    public static final String EXTRA_FROM_SOURCE = "from_source";
    public static final String EXTRA_SHARE_LINK = "share_link";
    public static final String EXTRA_TEMPLATE_ID = "template_id";
    public static final String EXTRA_EXTRA_DATA = "extra_data";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PUZZLE_TYPE = "puzzle_type";
    /** The square mission the picture was made for (from the cut-out editor), offered for publishing. */
    public static final String EXTRA_MISSION = "extra_b_b_m";
    static final int REQUEST_UPLOAD_SLINK = 1003;
    static final int REQUEST_PUBLISH_MOMENT = 1004;
    static final int REQUEST_PICK_TAG = 1005;

    RecyclerView mShareRecyclerView;
    FrameLayout mShareADView;
    View mSavedIconView;
    TextView mShareGuideTextView;
    View mSavedTipTextView;
    View mShareButton;
    TextView mShareCoinsTip;
    View mShareCoinsLayout;
    View mPreviewButton;
    FlowTagLayout mFlowTagLayout;
    ImageView mPreviewImageView;

    String imagePath;
    String fromSource;
    String shareLink;
    String templateId;
    boolean appSelected;
    boolean moreSelected;
    /** What the short-link upload needs: the picture, its link and where the share page was opened from. */
    Bundle shareData;
    ShareAppsPanel shareAppsPanel;
    Mission mission;

    private static Intent buildIntent(Context context, String path, String previewPath, String fromSource) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        intent.putExtra(EXTRA_PREVIEW_PATH, previewPath != null ? previewPath : path);
        intent.putExtra(EXTRA_FROM_SOURCE, fromSource);
        return intent;
    }

    /**
     * After a camera shot or an edit: the saved file and the file to preview.
     */
    public static Intent newIntent(Context context, String path, String previewPath, String fromSource) {
        return buildIntent(context, path, previewPath, fromSource);
    }

    /**
     * After a cut-out: the saved file, its share link when it was uploaded, its material id and
     * type.
     */
    public static Intent createIntent(Context context, String path, String shareLink, String fromSource,
                                      String templateId, int type) {
        Intent intent = buildIntent(context, path, path, fromSource);
        intent.putExtra(EXTRA_SHARE_LINK, shareLink);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * After the sticker studio.
     */
    public static Intent buildShareIntent(Context context, String filePath, String templateId, String fromSource) {
        Intent intent = buildIntent(context, filePath, filePath, fromSource);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        return intent;
    }

    /**
     * After face swap: the template and the data the template was filled with.
     */
    public static Intent buildShareIntentWithExtra(Context context, String path, String templateId, String extraData,
                                                   String fromSource, int type) {
        Intent intent = buildIntent(context, path, path, fromSource);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        intent.putExtra(EXTRA_EXTRA_DATA, extraData);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * After a collage: the layout position and kind.
     */
    public static Intent buildPuzzleShareIntent(Context context, int position, String filePath, String templateId,
                                                String type, String fromSource) {
        Intent intent = buildIntent(context, filePath, filePath, fromSource);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        intent.putExtra(EXTRA_PUZZLE_TYPE, type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        fromSource = intent.getStringExtra(EXTRA_FROM_SOURCE);
        shareLink = intent.getStringExtra(EXTRA_SHARE_LINK);
        templateId = intent.getStringExtra(EXTRA_TEMPLATE_ID);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            finish();
            return;
        }
        String previewPath = intent.getStringExtra(EXTRA_PREVIEW_PATH);
        showPreview(previewPath != null ? previewPath : imagePath);
        shareData = new Bundle();
        shareData.putString(EXTRA_IMAGE_PATH, imagePath);
        shareData.putString(EXTRA_SHARE_LINK, shareLink);
        shareData.putString(EXTRA_FROM_SOURCE, fromSource);
        ShareAppsAdapter shareAppsAdapter = new ShareAppsAdapter(this, AppListManager.getInstance().getApps(),
                new CommonShareListener(this));
        shareAppsPanel = new ShareAppsPanel(mShareRecyclerView, shareAppsAdapter);
        // A picture made for a square mission can be published to it from here.
        mission = intent.getParcelableExtra(EXTRA_MISSION);
        View publishButton = findViewById(R.id.publish_moment_button);
        publishButton.setVisibility(mission != null ? View.VISIBLE : View.GONE);
        publishButton.setOnClickListener(v -> publishMoment());
        mShareCoinsLayout.setVisibility(View.GONE);
        mFlowTagLayout.setVisibility(View.GONE);
        mSavedTipTextView.setVisibility(View.VISIBLE);
        ObjectAnimator tipAnimator = ObjectAnimator.ofFloat(mSavedTipTextView, "alpha", 1.0f, 0.0f);
        tipAnimator.setStartDelay(1500);
        tipAnimator.addListener(new FlowTagAnimatorListener(this));
        tipAnimator.start();
        // A saved picture is when the rating prompt is offered, within its configured limits.
        if (RateUsManager.getInstance().shouldShow()) {
            RateUsManager.getInstance().show(this, "share");
        }
    }

    private void showPreview(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap preview = BitmapFactory.decodeFile(path, options);
        if (preview != null) {
            mPreviewImageView.setImageBitmap(preview);
        }
    }

    /**
     * A content address for the saved file, for other apps to read.
     */
    Uri getShareUri() {
        File file = new File(imagePath);
        try {
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // no provider covers the folder: hand the file address itself
            return Uri.fromFile(file);
        }
    }

    /**
     * The share intent for the saved picture, with the share link as text when there is one.
     */
    Intent buildSendIntent() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(imagePath.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, getShareUri());
        if (!TextUtils.isEmpty(shareLink)) {
            send.putExtra(Intent.EXTRA_TEXT, shareLink);
        }
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return send;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareAppsPanel != null) {
            shareAppsPanel.setActive(true);
        }
    }

    /**
     * Shares the picture straight to the chosen app, with the given link (or the page's share link)
     * as its text.
     */
    void beforeAppSelect(ShareApp app, String link) {
        beforeShareSelect(app.getPackageName());
        String text = link != null ? link : shareLink;
        ShareIntentHelper.share(this, app, text, null, Collections.singletonList(imagePath), false);
    }

    /**
     * "More": the system chooser with the picture.
     */
    void prepareMoreShare() {
        startActivity(Intent.createChooser(buildSendIntent(), getString(R.string.share_to)));
    }

    void beforeShareSelect(String destination) {
        Bundle params = new Bundle();
        params.putString("from_source_s", fromSource);
        params.putString("to_destination_s", destination);
        CameraLogger.logWithBundle(67241845, params);
    }

    /**
     * Publishes the picture as a moment of the mission it was made for: the tag picker (showing the
     * mission) picks its tag, then the upload screen (which asks for a login first) sends both.
     */
    void publishMoment() {
        if (mission == null) {
            return;
        }
        TagPickActivity.startForResult(this, mission, REQUEST_PICK_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_TAG && resultCode == RESULT_OK) {
            TagBean tag = (TagBean) data.getSerializableExtra(TagPickActivity.EXTRA_TAG);
            UploadMomentActivity.start(this, REQUEST_PUBLISH_MOMENT, imagePath, mission.id, tag.getName(), 1, fromSource);
        }
    }

    void onShare() {
        appSelected = true;
        startActivity(Intent.createChooser(buildSendIntent(), getString(R.string.share_to)));
    }

    void goPreView() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(getShareUri(), "image/*");
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (view.resolveActivity(getPackageManager()) != null) {
            startActivity(view);
        }
    }

    void goBack() {
        finish();
    }

    void goHome() {
        Intent home = new Intent();
        home.setComponent(new ComponentName(this, "com.fennomex.camera.lite.activites.HomeActivity"));
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
        finish();
    }
}
