/*
 * Lists the images of one group, lets the user delete them, and tracks how much space has been
 * freed. It gets the list from the ImageAnalysisHolder singleton, and its title, style and total
 * size from the intent. Style 1 is the low-resolution group and style 2 the similar-image group;
 * the style picks the texts, logged page names and pie color. Each deletion adds the file's size
 * to releasedSize, then refreshes the header text and pie. When nothing is left to show, the page
 * switches to an empty view. Going back returns RESULT_OK with a deleted flag, which the analysis
 * page uses to recompute its group.
 */
package com.velvatra.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.promotion.model.ImageAnalysisBean;
import com.velvatra.promotion.widget.PieProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageAnalysisHolder;
import unnamed.ImageAnalysisAdapter2;
import unnamed.InstallStatLogger;
import unnamed.ToastUtils;

public class ImageAnalysisDetailListActivity extends Activity implements View.OnClickListener, ImageAnalysisAdapter2.OnItemDeleteListener {

    /**
     * Sent back as delete_file_key; it is set as soon as onDelete finds an item, whatever the
     * outcome of the deletion.
     */
    public boolean deleted;

    private RecyclerView recyclerView;
    private TextView titleView;
    private View headView;
    private ImageAnalysisAdapter2 adapter;

    private String title;
    private int style;
    private long totalSize;
    /**
     * The running total of bytes counted as freed on this page; it feeds the header text and the
     * pie angle.
     */
    private long releasedSize;
    private TextView cleanButton;
    private View bottomDesc;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_analysis_detail_list_use);

        if (AppUtils.isApiAtLeast19()) {
            getWindow().setFlags(1024, 1024);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyview_image_list);
        titleView = (TextView) findViewById(R.id.tvTitleBarText);
        cleanButton = (TextView) findViewById(R.id.btn_manager_more_clean);
        cleanButton.setOnClickListener(this);
        bottomDesc = findViewById(R.id.tv_bottom_desc);
        findViewById(R.id.ivBack).setOnClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageAnalysisAdapter2();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDeleteListener(this);
        // This must run before the totalSize check below, because applyIntent is what fills
        // totalSize.
        applyIntent(getIntent());
        if (AppUtils.isAppInstalled(this)) {
            bottomDesc.setVisibility(View.GONE);
        }

        // A total of zero, which is also the default when the extra is missing, leaves the button
        // with its layout text.
        if(totalSize != 0) {
            String suggestPeekSize = getResources().getString(R.string.get_more_clean_function);
            cleanButton.setText(suggestPeekSize + "(" + AppUtils.formatSize(totalSize) + ")");
        }

        View adTitle = findViewById(R.id.tv_ad_title);
        if(!AppUtils.isAppInstalled(this)) {
            adTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.ivBack) {
            onBackPressed();
        } else if (viewId == R.id.btn_manager_more_clean) {
            String pageName = null;
            if(style == 2) {
                pageName = "i_a_similar_image";
            } else if(style == 1) {
                pageName = "i_a_low_resolution_image";
            }
            InstallStatLogger.logInstallEvent("i_a_more_clean", pageName);
            AppUtils.openAnalysis(this, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK, so the caller decides from delete_file_key alone; any
        // exception from the default back handling is swallowed.
        final Intent intent = new Intent();
        intent.putExtra("delete_file_key", deleted);
        intent.putExtra("style_key", style);
        setResult(RESULT_OK, intent);
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // do nothing
        }
    }

    private void applyIntent(final Intent intent) {
        if (intent == null) return;

        // A missing style_key gives style 0, which matches neither style and so adds no header and
        // no page name.
        style = intent.getIntExtra("style_key", 0);
        title = intent.getStringExtra("title_key");
        totalSize = intent.getLongExtra("total_size_key", 0);
        titleView.setText(title);

        // These are the beans openDetailPage stored just before starting this page; a null or
        // empty list goes straight to the empty view.
        final List<ImageAnalysisBean> items = ImageAnalysisHolder.getInstance().getItems();
        adapter.setItems(items);
        if (items != null && items.size() > 0) {
            showHeader();
        } else {
            showEmptyView();
        }
    }

    /**
     * Replaces the list with the empty view and fills in whatever totals are known; views for a
     * zero total or zero released size are hidden.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);

        final TextView totalSizeView = (TextView) findViewById(R.id.tv_empty_total_size_view);
        final TextView headTitle = (TextView) findViewById(R.id.tv_empty_head_title);
        final TextView releasedView = (TextView) findViewById(R.id.tv_empty_release_view);
        final TextView goClean = (TextView) findViewById(R.id.tv_go_action);
        final PieProgressView pieView = (PieProgressView) findViewById(R.id.pic_view_empty);

        pieView.setStrokeWidth(AppUtils.dpToPx(this, 20.0F));
        pieView.setInitAngle(-90);

        if (AppUtils.isAppInstalled(this)) {
            goClean.setText(R.string.go_clean_more);
        } else {
            goClean.setText(R.string.go_take);
        }

        if (releasedSize == 0) {
            releasedView.setVisibility(View.GONE);
        } else {
            releasedView.setText("(" + getResources().getString(R.string.already_release_space, AppUtils.formatSize(releasedSize)) + ")");
        }

        if (totalSize == 0) {
            totalSizeView.setVisibility(View.GONE);
        } else {
            totalSizeView.setText(AppUtils.formatSize(totalSize));
        }

        if (!AppUtils.isAppInstalled(this)) {
            headTitle.setVisibility(View.VISIBLE);
            if (style == 2) {
                headTitle.setText(R.string.clean_more_similar_image_suggest);
            } else if (style == 1) {
                headTitle.setText(R.string.clean_more_low_resolution_suggest);
            }
        }

        updatePie(pieView);
    }

    private void showHeader() {
        // Only styles 1 and 2 get a header; any other style shows the list alone.
        if (style == 2) {
            addHeader(R.string.similar_image_delete_suggest, totalSize);
        } else if (style == 1) {
            addHeader(R.string.low_resolution_delete_suggest, totalSize);
        }
    }

    private void addHeader(@StringRes int titleRes, long totalSize) {
        this.headView = getLayoutInflater().inflate(R.layout.i_a_view_detail_list_head, recyclerView, false);
        final TextView headTitle = (TextView) headView.findViewById(R.id.tv_head_title);
        final TextView totalSizeView = (TextView) headView.findViewById(R.id.tv_total_size_view);
        headTitle.setText(titleRes);
        totalSizeView.setText(AppUtils.formatSize(totalSize));

        final PieProgressView pieView = (PieProgressView) headView.findViewById(R.id.pic_view);
        pieView.setStrokeWidth(AppUtils.dpToPx(this, 15.0F));
        pieView.setInitAngle(-90);
        updatePie(pieView);

        // The head view is handed to the adapter through setFooterView, and updateReleasedSize
        // later finds the release text and pie inside it.
        adapter.setFooterView(headView);
    }

    private void updatePie(PieProgressView pieView) {
        // With a zero total the pie stays hidden, which also avoids dividing by zero below.
        if (totalSize == 0) return;

        pieView.setVisibility(View.VISIBLE);
        List<PieProgressView.Slice> slices = new ArrayList<>();
        PieProgressView.Slice curSlice = new PieProgressView.Slice();
        if (style == 2) {
            curSlice.color = getResources().getColor(R.color.i_a_bg_blue_light);
        } else {
            curSlice.color = getResources().getColor(R.color.i_a_bg_red);
        }

        // The freed share is converted to degrees. Example: 25 freed out of 100 gives 90, leaving
        // a 270-degree colored slice. 1 freed out of 1000 truncates to 0 and is raised to 1, so
        // any freed space shows.
        int curSliceAngle = (int) ((releasedSize * 360) / totalSize);
        if (curSliceAngle == 0 && releasedSize != 0) {
            curSliceAngle = 1;
        }
        int emptyAngle = 360 - curSliceAngle;
        // The slice stores the remaining angle, so once everything is freed no slice is added and
        // the pie gets an empty list.
        if (emptyAngle != 0) {
            curSlice.percent = emptyAngle;
            slices.add(curSlice);
        }
        pieView.setSize(slices);
    }

    private void updateReleasedSize(long released) {
        // Skips pages with no header (empty or unknown style) and a freed total of zero.
        if (headView == null || released == 0) return;

        final TextView releasedView = (TextView) headView.findViewById(R.id.tv_release_view);
        releasedView.setVisibility(View.VISIBLE);
        releasedView.setText("(" + getResources().getString(R.string.already_release_space, AppUtils.formatSize(released)) + ")");

        if (adapter != null) adapter.notifyDataSetChanged();
        updatePie((PieProgressView) headView.findViewById(R.id.pic_view));
    }

    @Override
    public void onDelete(final int position) {
        if (style == 2) {
            InstallStatLogger.logInstallEvent("image_del", "i_a_similar_image");
        } else if (style == 1) {
            InstallStatLogger.logInstallEvent("image_del", "i_a_low_resolution_image");
        }

        ImageAnalysisBean item = adapter.getItem(position);
        if (item == null) return;

        deleted = true;
        try {
            final File file = new File(item.getFileName());
            // A file that is already missing still counts as freed and is removed from the list,
            // the same as a file deleted here.
            if (!file.exists()) {
                releasedSize += item.getFileSize();
                adapter.removeItem(item);
                ToastUtils.showToast(this, R.string.filemanager_deletion_complete);
            } else if (file.delete()) {
                releasedSize += item.getFileSize();
                adapter.removeItem(item);
                ToastUtils.showToast(this, R.string.filemanager_deletion_complete);
            } else {
                ToastUtils.showToast(this, R.string.filemanager_deletion_failed);
            }
            updateReleasedSize(releasedSize);

        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.filemanager_deletion_failed);
        }

        // Once the last item is gone, the empty view replaces the list and shows the final freed
        // total.
        if (adapter.getDisplayCount() == 0) {
            showEmptyView();
        }
    }

}
