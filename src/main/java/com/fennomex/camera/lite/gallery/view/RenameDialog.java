/*
 * Full-screen dialog that asks for a name. It shows a heading, a text input, and cancel and
 * confirm buttons, and delivers the trimmed, non-empty name to a Listener. The two click handlers
 * are created along with the dialog and attached in onCreate. The confirm handler reads nameInput
 * directly, so that field must be set in onCreate before a confirm click can work.
 */
package com.fennomex.camera.lite.gallery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.ResourceTextUtils;

public class RenameDialog extends Dialog {
  /**
   * Holds the last trimmed input read by confirm, including a blank one that was rejected.
   */
  public String name = "";

  EditText nameInput;

  /**
   * May be null, in which case a valid confirm only closes the dialog.
   */
  Listener listener;

  private String heading;

  /**
   * Public and non-final, so an assignment made before onCreate is the handler that gets attached
   * to the button.
   */
  public View.OnClickListener cancelListener = new DismissClickListener(this);

  public View.OnClickListener confirmListener = new ConfirmNameClickListener(this);

  public RenameDialog(Context context, int theme,
                      Listener listener, String heading) {
    super(context, theme);
    this.listener = listener;
    this.heading = heading;
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed cancels only a cancelable dialog, and dismiss then closes it either way.
    super.onBackPressed();
    this.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android refuses window feature requests after
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.snippet_edit_dialog);

    final TextView cancel = (TextView) this.findViewById(R.id.cancel);
    cancel.setText(ResourceTextUtils.getString(R.string.camera_internal_cancel));
    cancel.setOnClickListener(this.cancelListener);

    final TextView confirm = (TextView) this.findViewById(R.id.enable);
    confirm.setText(ResourceTextUtils.getString(R.string.confirm));
    confirm.setOnClickListener(this.confirmListener);

    // This local view shadows the heading field, which supplies its text.
    final TextView heading = (TextView) this.findViewById(R.id.heading);
    heading.setText(this.heading);
    this.nameInput = (EditText) this.findViewById(R.id.input);

    // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the input
    // stays visible.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override
  public void onStart() {
    super.onStart();
    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    final WindowManager.LayoutParams params = this.getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    // The height is the full display height in pixels from system metrics, not MATCH_PARENT. For
    // example, a 2340-pixel-tall display gives a height of 2340.
    params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
    this.getWindow().setAttributes(params);
  }

  /**
   * Receives the confirmed name, already trimmed and never empty.
   */
  public interface Listener {
    void onNameConfirmed(String name);
  }
}
