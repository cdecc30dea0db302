/*
 * Full-screen, non-cancelable dialog whose layout and view ids are resolved by resource name at
 * runtime. It forwards Grant and Later taps to a RentaRixDialogListener, which decides whether to
 * dismiss it. Views are found in onCreate, which runs on the first show(). The message and button
 * text setters therefore work only after show().
 */
package com.rentarix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalrezo.ads.permission.RentaRixDialogListener;

public class RentaRixDialog extends Dialog
    implements View.OnClickListener {

  private Button mGrantButton;
  private TextView mTextMessage;
  /**
   * Resolved in onCreate and compared against the tapped view's id in onClick.
   */
  private int viewGrantId;
  private int viewLaterId;
  /**
   * Without a listener the buttons do nothing, and since the dialog cannot be cancelled it then
   * stays open.
   */
  private RentaRixDialogListener listener;

  public RentaRixDialog(Context context) {
    super(context);
  }

  public RentaRixDialog setListener(RentaRixDialogListener listener) {
    this.listener = listener;
    return this;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(getContext().getResources().getIdentifier("conomix_dialog", "layout",getContext().getPackageName()));

    viewGrantId = getContext().getResources().getIdentifier("grant_button", "id", getContext().getPackageName());
    viewLaterId = getContext().getResources().getIdentifier("later_button", "id", getContext().getPackageName());
    findViewById(viewGrantId).setOnClickListener(this);

    mGrantButton = (Button) findViewById(viewGrantId);
    mGrantButton.setOnClickListener(this);
    findViewById(viewLaterId).setOnClickListener(this);

    mTextMessage = findViewById(getContext().getResources().getIdentifier("text_message", "id", getContext().getPackageName()));

    // Back and outside taps do not close it; only a listener's dismiss() does.
    setCancelable(false);
  }

  public RentaRixDialog setTextMessage(String message) {
    mTextMessage.setText(message);
    return this;
  }

  public RentaRixDialog setGrantButtonMessage(String message) {
    mGrantButton.setText(message);
    return this;
  }

  @Override public void onClick(View v) {
    if (v.getId() == viewGrantId) {
      if (listener != null) listener.onGrant(this);
    } else if (v.getId() == viewLaterId) {
      if (listener != null) listener.onLater(this);
    }
  }

  @Override
  public void show() {
    try {
      // A transparent window background lets the layout draw its own frame.
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.show();
    try {
      // -1 is MATCH_PARENT, so the window fills the screen in both directions.
      getWindow().setLayout(-1,
          -1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
