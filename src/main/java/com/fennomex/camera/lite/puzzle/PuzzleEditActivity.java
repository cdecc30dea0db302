package com.fennomex.camera.lite.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.model.ImagePathHolder;
import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.PuzzleView;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;
import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Edits one collage: the photos fill the chosen layout; a piece can be dragged, zoomed or given
 * another photo, padding and corner rounding follow the seek bar, and save hands the rendered
 * collage to the share callback.
 */
public class PuzzleEditActivity extends AppCompatActivity {

    public static final int ADJUST_NONE = 0;
    public static final int ADJUST_PADDING = 1;
    public static final int ADJUST_RADIAN = 2;

    private static final int REQUEST_REPLACE = 0x51;
    private static final int LOAD_SIZE = 1280;

    private PuzzleView puzzleView;
    private PuzzleLayout puzzleLayout;
    private ArrayList<String> imagePaths;
    private int adjustMode = ADJUST_PADDING;
    private boolean pieceSelected;
    private SeekBar seekBar;
    private int themeId;
    private int type;
    private String fromSource;
    private String savedPath;

    public static PuzzleView getPuzzleView(PuzzleEditActivity activity) {
        return activity.puzzleView;
    }

    public static PuzzleLayout getPuzzleLayout(PuzzleEditActivity activity) {
        return activity.puzzleLayout;
    }

    public static List<String> getImagePaths(PuzzleEditActivity activity) {
        return activity.imagePaths;
    }

    public static int getAdjustMode(PuzzleEditActivity activity) {
        return activity.adjustMode;
    }

    public static void setPieceSelected(PuzzleEditActivity activity, boolean selected) {
        activity.pieceSelected = selected;
        View replace = activity.findViewById(R.id.puzzle_edit_replace);
        if (replace != null) {
            replace.setEnabled(selected);
        }
    }

    public static boolean isPieceSelected(PuzzleEditActivity activity) {
        return activity.pieceSelected;
    }

    public static String getSavedPath(PuzzleEditActivity activity) {
        return activity.savedPath;
    }

    /**
     * Loads every photo; the last one to arrive fills the puzzle view (PuzzleEditBitmapTarget).
     */
    public static void initialize(PuzzleEditActivity activity) {
        List<String> paths = activity.imagePaths;
        if (paths == null || paths.isEmpty() || activity.isFinishing()) {
            return;
        }
        int total = paths.size();
        Bitmap[] bitmaps = new Bitmap[total];
        kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
        for (int i = 0; i < total; i++) {
            Glide.with(activity).load(paths.get(i)).asBitmap().override(LOAD_SIZE, LOAD_SIZE)
                    .into(new PuzzleEditBitmapTarget(activity, bitmaps, i, counter, total));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_edit);
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra("photo_path");
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        int pieceSize = intent.getIntExtra("piece_size", imagePaths.size());
        themeId = intent.getIntExtra("theme_id", 0);
        type = intent.getIntExtra("type", 1);
        fromSource = intent.getStringExtra("from_source");
        puzzleLayout = AffineMatrix.getLayout(type, pieceSize, themeId);

        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setTouchEnable(true);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setOnPieceSelectedListener(new PieceSelectedListener(this));

        seekBar = findViewById(R.id.puzzle_edit_seekbar);
        seekBar.setMax(60);
        seekBar.setOnSeekBarChangeListener(new PuzzlePaddingSeekBarListener(this));

        findViewById(R.id.puzzle_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.puzzle_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.puzzle_edit_padding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdjustMode(ADJUST_PADDING);
            }
        });
        findViewById(R.id.puzzle_edit_radian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdjustMode(ADJUST_RADIAN);
            }
        });
        View replace = findViewById(R.id.puzzle_edit_replace);
        replace.setEnabled(false);
        replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_REPLACE);
            }
        });
        puzzleView.post(new ActivityInitRunnable(this));
    }

    private void setAdjustMode(int mode) {
        adjustMode = mode;
        // The bar shows the current value of the chosen setting.
        seekBar.setProgress((int) (mode == ADJUST_PADDING ? puzzleView.getPiecePadding() : puzzleView.getPieceRadian()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPLACE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Glide.with(this).load(uri).asBitmap().override(LOAD_SIZE, LOAD_SIZE).into(new PuzzleBackgroundTarget(this));
        }
    }

    /**
     * Renders the collage, stores it through the share callback off the main thread, then opens
     * the share screen with the saved file.
     */
    public final void save() {
        final Bitmap bitmap = puzzleView.createBitmap();
        Task.callInBackground(new BitmapEntryCallable(bitmap)).continueWith(new Continuation<ImagePathHolder, Void>() {
            @Override
            public Void then(Task<ImagePathHolder> task) {
                ImagePathHolder holder = task.getResult();
                if (task.isFaulted() || holder == null) {
                    Toast.makeText(PuzzleEditActivity.this, R.string.puzzle_save_failed, Toast.LENGTH_SHORT).show();
                    return null;
                }
                savedPath = holder.getImagePath();
                ImageShareCallback callback = PuzzleConfig2.getCallback();
                if (callback != null) {
                    callback.shareImage(PuzzleEditActivity.this, "collage", themeId, savedPath, String.valueOf(themeId), fromSource == null ? "collage_page" : fromSource);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
