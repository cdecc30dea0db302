package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.collage.ClassicCollageFragment;
import com.fennomex.camera.lite.collage.CollageImageSelectorListView;
import com.fennomex.camera.lite.collage.model.CollageImage;
import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.puzzle.edit.EditDisplayView;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bolts.Task;

/**
 * Collage start screen (deep link "collage"): pick photos from the buckets below, see them in
 * every layout for that count above, and tap a layout to edit it in PuzzleEditActivity; the strip
 * of picked photos below takes one out again, and its done button opens the classic collage of the
 * picked photos (ClassicCollageFragment).
 */
public class PuzzleActivity extends AppCompatActivity implements PhotoDataAdapter.EditDisplayListener {

    /** Sent by PuzzleBitmapTarget after a picked photo is loaded. */
    static final int MSG_PHOTOS_CHANGED = 119;

    /** Longest side of a picked photo as loaded for the collage. */
    private static final int LOAD_SIZE = 1280;

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final ArrayList<String> photoPaths = new ArrayList<>();
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    private EditDisplayView editDisplayView;
    private PhotoDataAdapter photoDataAdapter;
    private PuzzleLayoutAdapter layoutAdapter;
    private Handler handler;
    private TextView countView;
    private CollageImageSelectorListView selectedList;

    public static List<Bitmap> getBitmaps(PuzzleActivity activity) {
        return activity.bitmaps;
    }

    public static ArrayList<String> getPhotoPaths(PuzzleActivity activity) {
        return activity.photoPaths;
    }

    public static Map<String, Bitmap> getBitmapCache(PuzzleActivity activity) {
        return activity.bitmapCache;
    }

    public static EditDisplayView getEditDisplayView(PuzzleActivity activity) {
        return activity.editDisplayView;
    }

    public static PhotoDataAdapter getPhotoDataAdapter(PuzzleActivity activity) {
        return activity.photoDataAdapter;
    }

    public static void setPhotoDataAdapter(PuzzleActivity activity, PhotoDataAdapter adapter) {
        activity.photoDataAdapter = adapter;
    }

    public static PuzzleLayoutAdapter getLayoutAdapter(PuzzleActivity activity) {
        return activity.layoutAdapter;
    }

    public static Handler getHandler(PuzzleActivity activity) {
        return activity.handler;
    }

    /**
     * The back button: leaves the collage screen.
     */
    public static void handleClick(PuzzleActivity activity) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        editDisplayView = findViewById(R.id.puzzle_display_view);
        countView = findViewById(R.id.puzzle_count);
        findViewById(R.id.puzzle_back).setOnClickListener(new PuzzleActivityClickListener(this));
        selectedList = findViewById(R.id.puzzle_selected_list);
        selectedList.setListener(new SelectedPhotosListener(this));

        layoutAdapter = new PuzzleLayoutAdapter();
        layoutAdapter.setOnItemClickListener(new PuzzleLayoutClickLauncher(this));
        RecyclerView layoutList = findViewById(R.id.puzzle_layout_list);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.addItemDecoration(new PuzzleItemSpacing(this));
        layoutList.setAdapter(layoutAdapter);

        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_PHOTOS_CHANGED) {
                    new NotifyAdapterRunnable(PuzzleActivity.this).run();
                    updateCount();
                    return true;
                }
                return false;
            }
        });
        updateCount();
        Task.callInBackground(new BucketListCallable(this)).continueWith(new BucketLoadContinuation<List<PhotoBucket>, kotlin.Unit>(this), Task.UI_THREAD_EXECUTOR);
    }

    private void updateCount() {
        if (selectedList != null) {
            List<CollageImage> images = new ArrayList<>();
            for (String path : photoPaths) {
                images.add(new CollageImage(path));
            }
            selectedList.setImages(images);
        }
        if (countView != null) {
            countView.setText(getString(R.string.puzzle_selected_count, photoPaths.size(), getResources().getInteger(R.integer.max_pictures_count)));
        }
    }

    @Override
    public boolean isPhotoSelected(String path) {
        return photoPaths.contains(path);
    }

    /**
     * A picked photo is loaded and added; tapping a picked photo again removes it.
     */
    @Override
    public void onPhotoClick(String path) {
        int index = photoPaths.indexOf(path);
        if (index >= 0) {
            photoPaths.remove(index);
            bitmaps.remove(index);
            handler.sendEmptyMessage(MSG_PHOTOS_CHANGED);
            return;
        }
        if (photoPaths.size() >= getResources().getInteger(R.integer.max_pictures_count)) {
            Toast.makeText(this, getString(R.string.puzzle_max_reached, getResources().getInteger(R.integer.max_pictures_count)), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap cached = bitmapCache.get(path);
        if (cached != null && !cached.isRecycled()) {
            bitmaps.add(cached);
            photoPaths.add(path);
            handler.sendEmptyMessage(MSG_PHOTOS_CHANGED);
            return;
        }
        Glide.with(this).load(path).asBitmap().override(LOAD_SIZE, LOAD_SIZE).into(new PuzzleBitmapTarget(this, path));
    }

    /**
     * The classic collage of the picked photos, over this screen; back returns to the picking.
     */
    void openClassicCollage() {
        if (Collage.getCollageListForImage(photoPaths.size()).isEmpty()) {
            Toast.makeText(this, getString(R.string.collage_classic_none, photoPaths.size()), Toast.LENGTH_SHORT).show();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.puzzle_classic_container, ClassicCollageFragment.newInstance(new ArrayList<>(photoPaths), "collage_page"))
                .addToBackStack("classic")
                .commit();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
