package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;

/**
 * Bottom menu of the classic collage editor. The main row picks a tool (grid, background, border,
 * sticker, text); grid, background and border open a panel with a close and a done button, the
 * other two hand over to the host at once. A tap on the menu itself outside its buttons leaves an
 * open panel without applying it.
 */
public class CollageEditMenu extends RelativeLayout {
  public static final int MODE_NONE = 0;
  public static final int MODE_GRID = 1;
  public static final int MODE_BACKGROUND = 2;
  public static final int MODE_BORDER = 3;

  @BindView(R.id.main_menu_layout)
  View mainMenuLayout;
  @BindView(R.id.panel_title_layout)
  View panelTitleLayout;

  private int mode = MODE_NONE;
  private Listener listener = null;

  public CollageEditMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.snippet_collage_edit_menu, this);
    ButterKnife.bind(this);
    showMode(MODE_NONE);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public int getMode() {
    return mode;
  }

  /**
   * The main row shows with no panel open; the panel's title bar shows otherwise.
   */
  private void showMode(int newMode) {
    mode = newMode;
    mainMenuLayout.setVisibility(newMode == MODE_NONE ? View.VISIBLE : View.GONE);
    panelTitleLayout.setVisibility(newMode == MODE_NONE ? View.GONE : View.VISIBLE);
  }

  private void openPanel(int newMode) {
    showMode(newMode);
    if (listener != null) {
      listener.onPanelOpened(newMode);
    }
  }

  @OnClick(R.id.grid_button)
  void onClickGridButton() {
    openPanel(MODE_GRID);
  }

  @OnClick(R.id.background_button)
  void onClickBackgroundButton() {
    openPanel(MODE_BACKGROUND);
  }

  @OnClick(R.id.border_button)
  void onClickBorderButton() {
    openPanel(MODE_BORDER);
  }

  @OnClick(R.id.sticker_button)
  void onClickStickerButton() {
    if (listener != null) {
      listener.onStickerSelected();
    }
  }

  @OnClick(R.id.text_button)
  void onClickTextButton() {
    if (listener != null) {
      listener.onTextSelected();
    }
  }

  /**
   * Closing reports the mode that was open, then returns to the main row.
   */
  @OnClick(R.id.close_button)
  void onClickClose() {
    int closed = mode;
    showMode(MODE_NONE);
    if (listener != null && closed != MODE_NONE) {
      listener.onPanelClosed(closed, false);
    }
  }

  @OnClick(R.id.done_button)
  void onClickDone() {
    int closed = mode;
    showMode(MODE_NONE);
    if (listener != null && closed != MODE_NONE) {
      listener.onPanelClosed(closed, true);
    }
  }

  /**
   * A tap on the menu background: an open panel is left without applying it; with no panel open
   * the tap is only consumed, so it does not reach the collage below.
   */
  @OnClick(R.id.edit_menu_layout)
  void onClick() {
    if (mode != MODE_NONE) {
      onClickClose();
    }
  }

  public interface Listener {
    void onPanelOpened(int mode);

    /**
     * applied is true for the done button and false for close.
     */
    void onPanelClosed(int mode, boolean applied);

    void onStickerSelected();

    void onTextSelected();
  }
}
