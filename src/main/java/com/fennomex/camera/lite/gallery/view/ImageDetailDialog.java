/*
 * Full-height dialog that shows five text fields about an image, plus an OK button placed partly
 * outside the dialog's corner. onCreate reads the info list in the order title, date, resolution,
 * size, path and wires the OK button. onStart makes the window transparent and sizes it to the
 * screen.
 */
package com.fennomex.camera.lite.gallery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

public class ImageDetailDialog extends Dialog {

  private ArrayList<String> imageInfo = null;
  /**
   * The listener is given this dialog and is attached to the OK button in onCreate, which runs
   * when the dialog is first created. Any replacement must therefore be assigned before that
   * point.
   */
  public View.OnClickListener okClickListener = new ImageDetailOkClickListener(this);
  View.OnClickListener extraClickListener;

  public ImageDetailDialog(Context context, ArrayList<String> info, int theme) {
    super(context, theme);
    imageInfo = info;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.image_detail_dialog);

    // A list of any size other than exactly 5 leaves every field with the text from its layout.
    if (imageInfo.size() == 5) {
      setViewText(R.id.image_title, imageInfo.get(0));
      setViewText(R.id.image_date, imageInfo.get(1));
      setViewText(R.id.image_resolution, imageInfo.get(2));
      setViewText(R.id.image_size, imageInfo.get(3));
      setViewText(R.id.image_path, imageInfo.get(4));
    }

    View buttonOK = findViewById(R.id.image_ok);
    buttonOK.setOnClickListener(okClickListener);

    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) buttonOK.getLayoutParams();

    // The close icon is looked up by name in the app's package and decoded only to read its size;
    // the bitmap itself is never shown.
    ApplicationInfo apinfo = getContext().getApplicationInfo();
    int pic_res = getContext().getResources()
        .getIdentifier("gallery_popup_close", "drawable", apinfo.packageName);
    Bitmap bmp_close =
        BitmapFactory.decodeResource(getContext().getResources(), pic_res);
    // Shift the close button half its size outside the dialog's corner
    int x = -1 * bmp_close.getHeight() / 2;
    int y = -1 * bmp_close.getWidth() / 2;
    // setMargins takes left, top, right, bottom, so half the icon's height becomes a negative top
    // margin and half its width a negative right margin, e.g. a 40 by 40 icon gives -20 top and
    // -20 right.
    params.setMargins(0, x, y, 0);
    buttonOK.setLayoutParams(params);
  }


  @Override
  public void onStart() {
    super.onStart();
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    WindowManager.LayoutParams lp = getWindow().getAttributes();

    int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    // The height comes from the system display metrics in pixels, not from this dialog's own
    // context.
    int dialogHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    lp.width = dialogWidth;
    lp.height = dialogHeight;


    getWindow().setAttributes(lp);
  }

  public void setExtraClickListener(View.OnClickListener listener) {
    extraClickListener = listener;
  }

  private void setViewText(int id, String text) {
    TextView view = (TextView) findViewById(id);
    // An id missing from the layout is skipped, so the other fields are still filled.
    if (view != null) {
      view.setText(text);
    }
  }
}
