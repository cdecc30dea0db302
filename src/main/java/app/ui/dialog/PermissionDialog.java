/*
 * Permission prompt that reports the user's choice to a Listener with the request code given at
 * construction; the dialog itself never dismisses on a tap. onCreate inflates the layout and fills
 * in the texts and button visibility. onStart re-enables both buttons and sizes the window, and
 * onClick accepts one throttled tap per showing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.widget.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {

  public interface Listener {

    public void onCancel(int requestCode);
    public void onEnable(int requestCode);
  }

  /**
   * Must be set, because onBackPressed and onClick call it without a null check.
   */
  private Listener listener = null;

  private String heading;
  private String description;
  private String cancelText;
  private String enableText;
  private boolean showCancel = true;
  private boolean showEnable = true;

  private TextView cancelView = null;
  private TextView enableView = null;
  /**
   * Passed back unchanged in every listener call, so the caller can tell which request was
   * answered.
   */
  private int requestCode = -1;

  public PermissionDialog(Context context, Listener listener, String heading, String description, int requestCode, String cancelText, String enableText, boolean showCancel, boolean showEnable) {
    super(context);
    this.heading = heading;
    this.description = description;
    this.cancelText = cancelText;
    this.enableText = enableText;
    this.showCancel = showCancel;
    this.showEnable = showEnable;
    this.listener = listener;
    this.requestCode = requestCode;
  }

  @Override
  public void onBackPressed() {
    // Back is not passed to super, so it never closes the dialog itself. It counts as cancel when
    // the cancel button is offered and as enable otherwise, e.g. a dialog with only an enable
    // button treats back as enable.
    if(showCancel){
      listener.onCancel(requestCode);
    } else {
      listener.onEnable(requestCode);
    }
  }

  @Override
  public void onClick(View view) {
    if(!ThrottleUtils.shouldAcceptTap()){
      return;
    }
    // After the first accepted tap, both buttons stop taking clicks, so a second tap sends no
    // callback until onStart runs again.
    enableView.setClickable(false);
    cancelView.setClickable(false);
    int id = view.getId();
    if (id == R.id.cancel) {
      listener.onCancel(requestCode);
    } else if (id == R.id.enable) {
      listener.onEnable(requestCode);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Title removal has to come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.snippet_permission_dialog);
    TextView headingTV = (TextView) findViewById(R.id.heading);
    TextView descriptionTV = (TextView) findViewById(R.id.description);
    cancelView = (TextView) findViewById(R.id.cancel);
    enableView = (TextView) findViewById(R.id.enable);
    headingTV.setText(heading);
    descriptionTV.setText(description);
    setCancelable(true);
    // Hidden buttons use GONE, so they take no layout space.
    cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    enableView.setVisibility(showEnable ? View.VISIBLE : View.GONE);
    cancelView.setText(cancelText);
    enableView.setText(enableText);

    enableView.setOnClickListener(this);
    cancelView.setOnClickListener(this);
  }

  @Override
  public void onStart(){
    super.onStart();
    // Each showing starts with both buttons accepting taps again.
    enableView.setClickable(true);
    cancelView.setClickable(true);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Height comes from the system display metrics rather than this dialog's context, and width
    // matches the parent.
    params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
    getWindow().setAttributes(params);
  }

}
