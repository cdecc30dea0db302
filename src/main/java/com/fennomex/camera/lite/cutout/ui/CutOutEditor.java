package com.fennomex.camera.lite.cutout.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pribetix.camera.text.model.CustomTextInfo;
import com.nortetro.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationTextListener;
import com.fennomex.camera.lite.cutout.smartcrop.OperationUISmartCrop;
import com.fennomex.camera.lite.cutout.state.BackgroundBean;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.state.StickerItem;
import com.fennomex.camera.lite.cutout.ui.filter.FilterProcessor;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutStickerManager;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;
import com.fennomex.camera.lite.cutout.ui.loading.OperationAnimationLayout;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;
import com.fennomex.camera.lite.cutout.ui.panel.ExtendedPanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.Sticker;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.widget.SmartCropGuideView;

import java.io.File;
import java.io.FileOutputStream;

import bolts.Task;

/**
 * The cut-out editor: a canvas with the background and the cut-out layers, a toolbar (back,
 * undo, redo, save), the bottom tabs built by CutoutTabManager, and a sub-menu area where one
 * tool panel at a time is open. The model is the screen (CutEditActivity), which hears of the
 * saved result and of exits.
 */
public class CutOutEditor extends ExtendedPanel<OperationTextListener> {
    final Activity activity;
    final CutoutTabManager historyManager;
    OperationTextListener exitListener;

    View rootView;
    CutOutEditCanvasView canvasView;
    View toolbarView;
    View topBarView;
    View menuView;
    View bottomMenuView;
    FrameLayout subMenuContainer;
    OperationLoadingLayout loadingLayout;
    OperationLoadingLayout filterView;
    OperationAnimationLayout animationLayout;
    SmartCropGuideView adjustView;
    private View undoButton;
    private View redoButton;

    final TabContainer panelManager = new TabContainer();
    final TabContainer menuController = panelManager;
    final CutoutStickerManager stickerManager;
    final CutoutStickerManager stickerController;
    final FilterProcessor filterController = new FilterProcessor();
    final LoadingHelper loadingHelper = new LoadingHelper();

    String fromSource;
    String from;
    String backgroundData;
    String snapshotConfig;
    boolean filterTarget;
    Task<String> publishInfo;

    Panel currentPanel;
    Panel loadingItem;
    Panel backgroundItem;
    OperationCallback activeOperation;
    boolean penMode;
    boolean hasBackground;
    boolean autoSelectCutout = true;
    boolean loading;
    boolean operationActive;
    int bottomMargin;

    private OperationUISmartCrop smartCrop;
    private int lockedTab;
    private boolean locked;
    private boolean edited;
    private boolean textMode = true;
    private String materialId;

    public CutOutEditor(Activity activity, CutoutTabManager model) {
        this.activity = activity;
        this.historyManager = model;
        this.stickerManager = new CutoutStickerManager(model);
        this.stickerController = stickerManager;
        model.putOperation(300, new CutoutLoadingListener(this));
        model.putOperation(301, new FilterSelectListener(this));
        model.putOperation(302, new CutOutTypeListener(this));
        model.putOperation(303, new AlphaAdjustListener(this));
        model.putOperation(304, new PenPanelListener(this));
        model.putOperation(105, new SubMenuSelectListener(this));
        model.putOperation(104, new EditToolListener(this));
        model.putOperation(313, new SaveStickerListener(this));
        for (int id = 101; id <= 103; id++) {
            model.putOperation(id, new AssetSelectListener(this, id));
        }
        model.putOperation(306, new StatusStoreListener(this));
        for (int id = 307; id <= 312; id++) {
            model.putOperation(id, new StickerAdjustListener(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cuteditov_edit_board_ui;
    }

    @Override
    public void initViews() {
        rootView = view;
        canvasView = view.findViewById(R.id.cut_edit_canvas_view);
        toolbarView = view.findViewById(R.id.cut_edit_toolbar);
        topBarView = toolbarView;
        menuView = view.findViewById(R.id.cut_edit_menu_layout);
        bottomMenuView = menuView;
        subMenuContainer = view.findViewById(R.id.cut_edit_sub_menu_container);
        loadingLayout = view.findViewById(R.id.cut_edit_loading_layout);
        filterView = loadingLayout;
        animationLayout = view.findViewById(R.id.cut_edit_animation_layout);
        adjustView = view.findViewById(R.id.cut_edit_guide_view);
        undoButton = view.findViewById(R.id.undo_button);
        redoButton = view.findViewById(R.id.redo_button);

        View.OnClickListener toolbarListener = new ToolbarClickListener(this);
        view.findViewById(R.id.back_button).setOnClickListener(toolbarListener);
        undoButton.setOnClickListener(toolbarListener);
        redoButton.setOnClickListener(toolbarListener);
        view.findViewById(R.id.save_button).setOnClickListener(toolbarListener);

        canvasView.setOnStickerOperationListener(new StickerActionListener(this));
        canvasView.setBackgroundOperationListener(new BackgroundDeleteListener(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new BottomMarginLayoutListener(this));

        if (panelManager.getTabs().isEmpty()) {
            historyManager.addTabs(panelManager);
            for (Panel tab : panelManager.getTabs()) {
                OperationCallback operation = historyManager.getOperation(tab.getData());
                if (operation != null) {
                    tab.setModel(operation);
                }
            }
        }
        panelManager.setListener(new TabSelectionListener(this));
        panelManager.bind((LinearLayout) view.findViewById(R.id.cut_edit_tab_bar),
                (ViewGroup) view.findViewById(R.id.cut_edit_tab_content));
        // the canvas starts on the transparent background; background steps record what they replace
        if (historyManager.getHistory().currentMode == null) {
            historyManager.getHistory().currentMode = BackgroundBean.createTransparent();
        }
        backgroundItem = historyManager.createDefaultPanel();
        if (backgroundItem != null) {
            panelManager.addItem(backgroundItem, null);
        }
        updateHistoryButtons();
    }

    @Override
    public void setModel(OperationTextListener model) {
        this.exitListener = model;
    }

    @Override
    public OperationTextListener getModel() {
        return exitListener;
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        this.fromSource = text;
        this.from = text;
    }

    @Override
    public void setLocked(int page, boolean locked) {
        this.lockedTab = page;
        this.locked = locked;
        panelManager.selectTab(page);
    }

    /**
     * backgroundPath: an image to use as background (null keeps the transparent one).
     * packageName: the material id, or "transparent_bg". cartoonPath: the photo to cut out
     * (null when there is none). refresh: the cut-out is refined by hand right away.
     */
    @Override
    public void applyStyle(String backgroundPath, String packageName, String cartoonPath, boolean refresh) {
        this.materialId = packageName;
        if (!TextUtils.isEmpty(backgroundPath)) {
            applyBackgroundFile(backgroundPath, packageName);
        }
        if (!TextUtils.isEmpty(cartoonPath)) {
            startCutout(cartoonPath, packageName, refresh);
        }
        updateHistoryButtons();
    }

    /**
     * The image at path becomes the background, as one history step whose bitmap is kept under
     * a cache key, so undo and redo can put it back.
     */
    void applyBackgroundFile(String path, String tag) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            historyManager.getHistory().push(EditStep.createBackgroundFromBitmap(historyManager.getHistory(), bitmap, tag));
            canvasView.setBackgroundBitmap(bitmap, true);
            backgroundData = tag;
            hasBackground = true;
            edited = true;
            updateHistoryButtons();
        }
    }

    /**
     * Opens the smart-crop step on the photo; its result comes back through the loading listener
     * (CutoutLoadingListener) to onCutoutLoaded.
     */
    void startCutout(String path, String extraName, boolean fromEdit) {
        if (smartCrop == null) {
            smartCrop = new OperationUISmartCrop();
        }
        smartCrop.setModel((com.fennomex.camera.lite.cutout.callback.OperationLoadingListener) historyManager.getOperation(smartCrop.getData()));
        smartCrop.setSource(fromSource);
        loadingItem = smartCrop;
        loading = true;
        operationActive = true;
        setBusy(this, true);
        View cropView = smartCrop.createView(LayoutInflater.from(rootView.getContext()));
        ViewParent parent = cropView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(cropView);
        }
        ((ViewGroup) rootView).addView(cropView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        smartCrop.start(path, extraName, fromEdit, 0);
    }

    /**
     * The cut-out PNG (transparent outside the subject) becomes a new foreground layer.
     */
    void onCutoutLoaded(String path, String extra, boolean retried) {
        addLayer(path, extra, 1);
    }

    /**
     * A sticker picked in the sticker tab becomes a new sticker layer.
     */
    void addStickerFile(String path, String id) {
        addLayer(path, id, 2);
    }

    /**
     * A status text picked in the status panel becomes a new status layer.
     */
    void addStatusFile(String path, String id) {
        addLayer(path, id, 3);
    }

    private void addLayer(String path, String extra, int styleIndex) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        StickerText info = new StickerText();
        info.id = extra;
        info.styleIndex = styleIndex;
        info.fontName = path;
        BitmapSticker sticker = new BitmapSticker(rootView.getContext(), info, bitmap);
        canvasView.addSticker(sticker);
        Panel item = stickerManager.addSticker(panelManager, sticker, stickerManager.getInsertIndex(styleIndex), null);
        if (item != null) {
            historyManager.getHistory().push(EditStep.createStickerStep(historyManager.getHistory(), sticker, null, item.getMenu(), 1));
        }
        edited = true;
        updateHistoryButtons();
    }

    @Override
    public void applyText(Bitmap bitmap, CustomTextInfo info, boolean isNew) {
        if (bitmap == null) {
            return;
        }
        StickerText text = new StickerText();
        text.styleIndex = 4;
        text.text = info;
        BitmapSticker sticker = new BitmapSticker(rootView.getContext(), text, bitmap);
        canvasView.addSticker(sticker);
        Panel item = stickerManager.addSticker(panelManager, sticker, stickerManager.getInsertIndex(4), null);
        if (item != null) {
            historyManager.getHistory().push(EditStep.createStickerStep(historyManager.getHistory(), sticker, null, item.getMenu(), 1));
        }
        edited = true;
        updateHistoryButtons();
    }

    @Override
    public OperationAnimationLayout getAnimationLayout() {
        return animationLayout;
    }

    @Override
    public boolean isTextMode() {
        return textMode && !operationActive;
    }

    boolean isEdited() {
        return edited || historyManager.getHistory().canUndo();
    }

    /**
     * Draws the background and every layer into one bitmap and writes it as PNG, so the area
     * outside the cut-out stays transparent when there is no background.
     */
    public void save() {
        Bitmap result = render();
        if (result == null) {
            return;
        }
        String path = FileUtils.createPngImagePath(rootView.getContext(), "CutPaste");
        if (path == null) {
            return;
        }
        boolean written;
        try (FileOutputStream out = new FileOutputStream(path)) {
            written = result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            written = false;
        }
        if (!written) {
            new File(path).delete();
            Toast.makeText(activity, activity.getString(R.string.common_unknown_error, activity.getString(R.string.save)), Toast.LENGTH_SHORT).show();
            return;
        }
        if (exitListener != null) {
            exitListener.onSaveResult(path, null, materialId);
        }
    }

    /**
     * The picture as shown: the background (when there is one) and the layers in the canvas's
     * coordinates.
     */
    Bitmap render() {
        int width = canvasView.getWidth();
        int height = canvasView.getHeight();
        Bitmap background = hasBackground ? canvasView.getBackgroundBitmap() : null;
        if (width <= 0 || height <= 0) {
            if (background != null) {
                width = background.getWidth();
                height = background.getHeight();
            } else if (stickerManager.getStickerCount() > 0) {
                Bitmap first = stickerManager.getStickers().get(0).sticker.getBitmap();
                width = first.getWidth();
                height = first.getHeight();
            } else {
                return null;
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (background != null) {
            Matrix m = new Matrix();
            float scale = Math.max(width / (float) background.getWidth(), height / (float) background.getHeight());
            m.postScale(scale, scale);
            m.postTranslate((width - background.getWidth() * scale) / 2f, (height - background.getHeight() * scale) / 2f);
            canvas.drawBitmap(background, m, null);
        }
        for (int i = 0; i < stickerManager.getStickerCount(); i++) {
            BitmapSticker sticker = stickerManager.getStickers().get(i).sticker;
            if (sticker != null && canvasView.getStickerLayout().getStickerView().getStickerList().contains(sticker)) {
                sticker.draw(canvas);
            }
        }
        return out;
    }

    static void publishResult(CutOutEditor editor, String path) {
        if (editor.exitListener != null && path != null) {
            editor.exitListener.onSaveResult(path, null, editor.materialId);
        }
    }

    /** Busy ends with the operation: its panel leaves the sub-menu area and the tool list comes back. */
    static void setBusy(CutOutEditor editor, boolean busy) {
        editor.setMenuEnabled(!busy);
        if (!busy) {
            editor.closeSubMenu(false);
        }
    }

    void setMenuEnabled(boolean enabled) {
        panelManager.setEnabled(enabled);
        if (toolbarView != null) {
            toolbarView.setEnabled(enabled);
        }
        if (menuView != null) {
            menuView.setEnabled(enabled);
        }
    }

    void updateHistoryButtons() {
        if (undoButton == null) {
            return;
        }
        // in pen mode the buttons step through the eraser strokes on the canvas
        boolean canUndo = penMode || historyManager.getHistory().canUndo();
        boolean canRedo = penMode || historyManager.getHistory().canRedo();
        undoButton.setEnabled(canUndo);
        undoButton.setAlpha(canUndo ? 1f : 0.4f);
        redoButton.setEnabled(canRedo);
        redoButton.setAlpha(canRedo ? 1f : 0.4f);
    }

    void updateHistoryState() {
        edited = true;
        updateHistoryButtons();
    }

    /**
     * Undo (undo=true) puts back the state before the step, redo the state after it.
     */
    static void applyEditStep(CutOutEditor editor, EditStep step, boolean undo) {
        if (step == null) {
            editor.updateHistoryButtons();
            return;
        }
        if (step.backgroundMode != null) {
            editor.applyBackground(undo ? step.backgroundMode.oldBackground : step.backgroundMode.newBackground);
        }
        if (step.allMode != null) {
            editor.applyBackground(undo ? step.allMode.oldBackground : step.allMode.newBackground);
        }
        if (step.stickerMode != null) {
            EditStep.StickerMode mode = step.stickerMode;
            StickerItem item = mode.type == 0 && undo ? mode.oldSticker : mode.newSticker;
            if (item != null && item.menu != null) {
                BitmapSticker sticker = editor.stickerManager.findSticker(item.menu);
                boolean show = mode.type == 0 || (mode.type == 1) != undo;
                if (sticker != null) {
                    if (show) {
                        Bitmap bitmap = item.loadBitmap();
                        if (bitmap != null) {
                            sticker.setSourceBitmap(bitmap);
                        }
                        if (item.matrix != null) {
                            sticker.setMatrix(item.matrix);
                        }
                        sticker.setFlippedHorizontal(item.mirrored);
                        if (!editor.canvasView.getStickerLayout().getStickerView().getStickerList().contains(sticker)) {
                            editor.canvasView.addSticker(sticker);
                        }
                    } else {
                        editor.canvasView.getStickerLayout().removeSticker(sticker);
                    }
                }
            }
        }
        editor.canvasView.invalidate();
        editor.updateHistoryButtons();
    }

    private void applyBackground(BackgroundBean bean) {
        if (bean == null || bean.transparent) {
            canvasView.setTranslateBackground();
            hasBackground = false;
            return;
        }
        Bitmap bitmap = bean.loadBitmap();
        if (bitmap != null) {
            canvasView.setBackgroundBitmap(bitmap, true);
            hasBackground = true;
        }
    }

    /**
     * Opens a tool panel in the sub-menu area.
     */
    void bindSubMenu(View sub, Panel panel) {
        currentPanel = panel;
        Object model = panel.getModel();
        if (model instanceof OperationCallback) {
            activeOperation = (OperationCallback) model;
        }
        canvasView.setEdit(true);
        if (model instanceof PenPanelListener) {
            // the eraser panel: one finger erases the selected layer, two move the canvas
            penMode = true;
            canvasView.setEraserType(1);
        }
    }

    void showOperationPanel(boolean show) {
        if (show) {
            subMenuContainer.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.GONE);
        } else {
            finishSubMenu(false);
        }
    }

    void finishSubMenu(boolean keep) {
        closeSubMenu(keep);
        CutoutAnimator.slideIn(menuView);
        CutoutAnimator.fadeInFromTransparent(toolbarView);
    }

    void closeSubMenu(boolean keep) {
        activeOperation = null;
        if (currentPanel != null && !keep) {
            currentPanel.onPause();
            currentPanel = null;
        }
        subMenuContainer.removeAllViews();
        subMenuContainer.setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
        setMenuEnabled(true);
    }

    void onStickerRemoved() {
        edited = true;
        if (stickerManager.getStickerCount() == 0 && backgroundItem != null && hasBackground) {
            panelManager.selectItem(backgroundItem);
        }
    }

    void onBackgroundRemoved() {
        edited = true;
        backgroundData = null;
    }

    @Override
    public void onResume() {
        Panel current = panelManager.getCurrentPanel();
        if (current != null) {
            current.onResume();
        }
    }

    @Override
    public void release() {
        if (smartCrop != null) {
            smartCrop.release();
        }
        filterController.release();
        panelManager.release();
        stickerManager.clear();
        if (canvasView != null) {
            canvasView.endAnimators();
        }
    }

    /**
     * Ends the smart-crop step: its view leaves the screen and the menus come back.
     */
    final class LoadingHelper {
        void finish() {
            loading = false;
            if (smartCrop != null && smartCrop.view != null) {
                ViewParent parent = smartCrop.view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(smartCrop.view);
                }
            }
            if (menuView != null) {
                menuView.setVisibility(View.VISIBLE);
            }
        }
    }
}
