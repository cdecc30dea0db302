/*
 * Screen that shows up to eight share targets in a four-by-two grid over a dimmed background.
 * onCreate binds the views, then readIntentExtras builds a SharePresenter whose constructor calls
 * accept, storing it in presenter; it then loads text or image targets and calls back
 * showShareTargets. The panel slides up after its first layout. Throttled taps on a cell either
 * share to that app or, on the overflow cell, take the presenter's share-to-more path.
 */
package com.fennomex.camera.lite.socialshare;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennomex.camera.base.BaseFragmentActivity;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.ArrayList;

/**
 * 社交分享功能的页面
 */
public class PickShareAppActivity extends BaseFragmentActivity implements ShareTargetsView, View.OnClickListener {

    protected boolean fromMoment;
    View shareContent;
    ObjectAnimator slideAnimator;
    ArrayList<ShareApp> shareTargets;
    protected ArrayList<String> imagePaths;
    private final boolean flag = false;
    private final String TAG = "";
    private ShareView presenter;
    private String textToShow = null;
    private boolean singleImage = true;
    private boolean onlyText = false;
    private GridLayout gridLayout;
    private Uri h5Url;

    /**
     * bind views
     */
    private void bindViews() {
        shareContent = findViewById(R.id.shareContent);
        shareContent.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this));

        FrameLayout containerForClickOutSide = (FrameLayout) findViewById(R.id.act_pick_share_background);
        containerForClickOutSide.setOnClickListener(new BackgroundClickListener(this));
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults apply when an extra is absent: images count as single, and onlyText and
            // fromMoment are false.
            onlyText = intent.getBooleanExtra("share_only_text", false);
            singleImage = intent.getBooleanExtra("share_single_image", true);
            h5Url = intent.getParcelableExtra("share_h5_url");

            imagePaths = (ArrayList<String>) intent.getStringArrayListExtra("share_images_file_path");
            textToShow = intent.getStringExtra("text_to_show");
            fromMoment = intent.getBooleanExtra("share_from_moment", false);

            SharePresenter presenter = new SharePresenter(this);
            presenter.setFromMoment(fromMoment);

            // Text-only shares skip the image check; otherwise a missing path list closes the
            // screen with an error toast.
            if (onlyText) {
                presenter.onTextShare(textToShow);
            } else {
                if (imagePaths != null) {
                    presenter.loadShareTargets(singleImage, h5Url);
                } else {
                    finish();
                    Toast.makeText(getApplicationContext(), getString(R.string.error_msg_no_file_information), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * slide up animation when the layout first time shows up.
     */
    final void slideInShareView() {
        // translationY runs from the panel height to 0 in 300 ms, so the panel starts just below
        // its final place and rises into view.
        slideAnimator = ObjectAnimator.ofFloat(shareContent, "translationY", shareContent.getHeight(), 0).setDuration(300);
        slideAnimator.addListener(new SlideInAnimatorListener(this));
        slideAnimator.start();
    }

    protected int getLayoutId() {
        return R.layout.screen_pick_share_app;
    }


    /**
     * In SharePresenter, setSingleImage shares with no chosen app, reports the destination as more
     * and finishes the screen.
     */
    public void showAllApps() {
        presenter.setSingleImage(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Taps that ThrottleUtils.shouldAcceptTap rejects are dropped.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        Object tag = v.getTag();
        if (null != tag && (tag instanceof ShareApp)) {
            int index = shareTargets.indexOf(tag);
            // With more than eight targets, cell 7 is the overflow cell. Example: 10 targets fill
            // cells 0 to 6 with apps and cell 7 with more, so a tap at index 7 opens all apps;
            // with exactly 8, cell 7 shares normally.
            if (shareTargets.size() > 8 && index >= 7) {
                showAllApps();
            } else {
                shareTo((ShareApp) tag);
            }
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setStatusBarColor(R.color.social_mask_color);
        setContentView(getLayoutId());
        bindViews();
        readIntentExtras();
        // Runs after readIntentExtras because presenter is only set once a SharePresenter has been
        // built there.
        presenter.setImagePaths(imagePaths);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ending a running slide jumps the panel to its final position rather than leaving it
        // part-way when the screen stops.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.end();
        }
    }

    /**
     * Only text, image paths and the single-image flag are set; the only-text, H5 URL and moment
     * extras keep their defaults.
     */
    public static Intent createIntent(Activity packageContext, ArrayList<String> imagesFilePath, boolean singleImage, String textToShow) {
        Intent intent = new Intent(packageContext, PickShareAppActivity.class);
        intent.putExtra("text_to_show", textToShow);
        intent.putStringArrayListExtra("share_images_file_path", imagesFilePath);
        intent.putExtra("share_single_image", singleImage);
        return intent;
    }

    @Override
    public void accept(ShareView shareView) {
        presenter = shareView;
    }

    @Override
    public void showShareTargets(ArrayList<ShareApp> targets) {
        shareTargets = targets;
        gridLayout.removeAllViews();
        // Only the first min(8, size) targets are added; a list of 3 gives three cells in the
        // first row.
        gridLayout.setColumnCount(4);
        gridLayout.setRowCount(2);
        for (int i = 0, size = Math.min(8, targets.size()); i < size; i++) {
            View targetView = createTargetView(i, targets);
            if (targetView == null) break;
            gridLayout.addView(targetView);
        }
    }

    private View createTargetView(int i, ArrayList<ShareApp> targets) {
        if (i >= targets.size()) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridItem = inflater.inflate(R.layout.share_apps_grid_item, null, false);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        int m = (int) getResources().getDimension(R.dimen.dimen_10dp);
        // Cell width is the screen width less two margins, split in four; with a 1080 px screen
        // and a 30 px margin each cell is (1080 - 60) / 4 = 255 px.
        params.width = (CommonUtils.getScreenSize(this).x - m * 2) / 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridItem.setLayoutParams(params);

        View itemRoot = gridItem.findViewById(R.id.item_root);
        ImageView appIcon = (ImageView) gridItem.findViewById(R.id.appIcon);
        TextView appName = (TextView) gridItem.findViewById(R.id.appName);

        itemRoot.setOnClickListener(this);
        ShareApp shareApp = targets.get(i);
        itemRoot.setTag(shareApp);

        if (i == 7 && targets.size() > 8) {
            appIcon.setImageResource(R.drawable.common_ikon_more);
            appIcon.setColorFilter(getResources().getColor(R.color.social_mask_color));
            appName.setText(R.string.store_more);
            return gridItem;
        }

        // An app whose activity icon cannot be found keeps the layout's default icon but still
        // shows its name.
        if (shareApp.getPackageName() != null) {
            try {
                ComponentName cn = new ComponentName(shareApp.getPackageName(), shareApp.getClassName());
                Drawable d = getPackageManager().getActivityIcon(cn);
                appIcon.setImageDrawable(d);
            } catch (PackageManager.NameNotFoundException e) {
                //no-op
            }
        }
        appName.setText(shareApp.getAppName());

        return gridItem;
    }

    public void shareTo(ShareApp target) {
        // Passes true so the presenter sets the result and finishes the screen once the share goes
        // through.
        presenter.shareTo(target, textToShow, true);
    }
}
