/*
 * Shows a permission screen before handing over to MenActivity. On launch it reads a resource
 * array of permission names; on API 23 and above, if any are not granted, it lists each
 * permission's icon and HTML text with an accept button, otherwise it goes straight on. Accepting
 * sends one request with code 200, and the result shrinks permissionList to the denied names. A
 * RentaRixDialog then either re-requests them or, in settings mode, sends the user to app
 * settings. In settings mode onResume checks again and moves on once all are granted.
 */
package com.rentarix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrezo.ads.permission.RentaRixCompat;
import com.dalrezo.ads.permission.RentaRixDialogListener;
import com.fennomex.camera.lite.activites.MenActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DalrezoCisActivity extends Activity
    implements View.OnClickListener, RentaRixDialogListener {

  /**
   * True only while the dialog is in settings mode; onGrant and onResume both branch on it.
   */
  private boolean isOpenSetting = false;
  /**
   * Assigned only together with isOpenSetting = true, so onResume never reaches dismiss() before
   * it is set.
   */
  private RentaRixDialog rentaRixOpneSettingDialog;
  /**
   * Starts as the full resource list; after a result it holds only the denied names, so a retry
   * asks for just those.
   */
  private List<String> permissionList = new ArrayList<>();
  private LinearLayout layoutPermissions;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (isOpenSetting && RentaRixCompat.isGrantedPermission(this, permissionList)) {
      rentaRixOpneSettingDialog.dismiss();
      nextPage();
    }
  }

  private void initView() {
    permissionList.clear();
    // Resources are looked up by name at runtime; a missing name gives id 0, which getStringArray
    // rejects with an exception.
    permissionList.addAll(Arrays.asList(getResources().getStringArray(getResources()
        .getIdentifier("conomix_str_permissions", "array", getPackageName()))));

    // Below API 23 permissions are granted at install, so there is nothing to ask.
    if (Build.VERSION.SDK_INT >= 23 && !RentaRixCompat.isGrantedPermission(this, permissionList)) {
      setContentView(getResources().getIdentifier("conomix_activity", "layout", getPackageName()));
      // Resolves through the String overload below, not the int one.
      layoutPermissions = findViewById("item_permission");
      findViewById("conomix_accept_permission").setOnClickListener(this);
      initData();
    } else {
        nextPage();
    }
  }

  private void nextPage() {
    startActivity(new Intent(this, MenActivity.class));
    finish();
  }

  private void initData() {
    try {
      String[] permissionsContent = getResources().getStringArray(getResources()
              .getIdentifier("conomix_str_content_permission", "array", getPackageName()));
      // Icons are read with the same index as the content strings, so both arrays must list
      // permissions in the same order.
      TypedArray appmixIcons = getResources().obtainTypedArray(getResources()
              .getIdentifier("conomix_permissions_drawable", "array", getPackageName()));
      for (int i = 0; i < permissionsContent.length; i++) {
        // Inserting at position i keeps the rows in array order, ahead of any children the layout
        // already has.
        layoutPermissions.addView(getItemPermission(appmixIcons.getResourceId(i, -1), permissionsContent[i]), i);
      }
      appmixIcons.recycle();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private View getItemPermission(int icon, String content) {
    View view =
        LayoutInflater.from(this).inflate(getResources().getIdentifier("conomix_permission_items", "layout", getPackageName()), null, false);
    ImageView ivIcon = view.findViewById(getResources().getIdentifier("conomix_per_ikon", "id", getPackageName()));
    TextView tvMessage = view.findViewById(getResources().getIdentifier("conomix_per_content", "id", getPackageName()));
    ivIcon.setImageResource(icon);
    // The flag form exists from API 24; older versions only have the one-argument call.
    tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(content));
    return view;
  }

  /**
   * Looks up a view id by resource name; the generic return lets callers assign without a cast.
   */
  private <T extends View> T findViewById(String name) {
    return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
  }

  @Override
  public void onClick(View v) {
    openAcceptPermissions();
  }

  private void openAcceptPermissions() {
    try {
      // The request code 200 is what onRequestPermissionsResult matches; an empty list has nothing
      // to ask, so the screen is skipped.
      if (permissionList != null && !permissionList.isEmpty())
        RentaRixCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 200);
      else
        nextPage();

    } catch (Exception e) {
        // A failed request still moves on rather than leaving the user stuck.
        e.printStackTrace();
        nextPage();
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[],
                                         int[] grantResults) {
    // 200 is the request code used in openAcceptPermissions.
    // An interrupted request comes back with empty arrays: the list stays as asked.
    if (requestCode == 200 && grantResults.length > 0) {
      permissionList.clear();
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          permissionList.add(permissions[i]);
        }
      }
      if (permissionList.isEmpty()) {
        nextPage();
      } else {
        // With a rationale the dialog keeps its layout text and Grant re-requests; without one it
        // is switched to settings mode.
        if (RentaRixCompat.shouldShowRequestPermissionRationale(this, permissionList)) {
            isOpenSetting = false;
            new RentaRixDialog(this).setListener(this).show();
        } else {
          isOpenSetting = true;
          rentaRixOpneSettingDialog = new RentaRixDialog(this).setListener(this);
          rentaRixOpneSettingDialog.show();
          // The text setters must follow show(), because the dialog finds its views in onCreate,
          // which runs on the first show.
          rentaRixOpneSettingDialog.setTextMessage(getString(getResources().getIdentifier("conomix_dl_read_external_permission_rationale", "string", getPackageName())))
            .setGrantButtonMessage(getString(getResources().getIdentifier("conomix_dl_open_setting","string", getPackageName())));
        }
      }
    }
  }

  @Override
  public void onGrant(Dialog dialog) {
    // The dialog stays open while settings is shown; onResume dismisses it once every permission
    // is granted.
    if (isOpenSetting) {
      Intent intent = new Intent();
      intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.parse("package:" + getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      startActivity(intent);
    } else {
      dialog.dismiss();
      openAcceptPermissions();
    }
  }

  @Override
  public void onLater(Dialog dialog) {
    // Later closes this screen without opening MenActivity.
    dialog.dismiss();
    finish();
  }

  public static  void start(Context context, String data){
    // NEW_TASK lets a context that is not an Activity start this screen.
    context.startActivity(
            new Intent(context,DalrezoCisActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    );
  }

}
