/*
 * Lets the user crop a picture before it is used as a profile image. readPageFrom takes the source
 * URI and the crop shape from the launching intent, and initListeners needs those values set
 * before it starts the CropView. Done shows a loading dialog that can't be cancelled and hands the
 * crop work to CropPhotoTask on a shared thread pool, while Cancel simply closes the screen.
 */
package org.ellalor.account.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.d.threading.ThreadPoolManager;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.component.cropview.CropView;
import org.ellalor.account.ui.util.UiUtils;

public class CropPhotoActivity extends SDKActivity implements View.OnClickListener {
    CropView cropView;
    private TextView cancelView;
    private TextView doneView;

    private Uri sourceUri;
    int cropShape = 0;

    @Override protected void initViews() {
        cropView = (CropView) ActivityLauncher.findView(this, R.id.crop_view);
        cancelView = (TextView) ActivityLauncher.findView(this, R.id.crop_cancel_tv);
        doneView = (TextView) ActivityLauncher.findView(this, R.id.crop_done_tv);
        doneView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override protected void initListeners() {
        if (cropShape == 0) {
            // Shape 0 gives a 120dp circular crop frame; any other value gives a 250dp rectangle.
            cropView.source(sourceUri).circleSize(UiUtils.dpToPx(this, 120.0F)).start(this);
        } else {
            cropView.source(sourceUri).rectSize(UiUtils.dpToPx(this, 250.0F)).start(this);
        }
    }

    @Override protected void readPageFrom(Intent intent) {
        sourceUri = intent.getData();
        // A missing extra defaults to 0, the circle.
        cropShape = intent.getIntExtra("crop_shape", 0);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.crop_done_tv) {
            showLoadingNotCancelable("");
            ThreadPoolManager.getInstance().submit(new CropPhotoTask(this));
        } else if (v.getId() == R.id.crop_cancel_tv) {
            finish();
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_crop_photo);
    }
}
