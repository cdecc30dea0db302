/*
 * Shows a full-screen dialog with one row per PermissionItem, colours each row by whether its
 * permissions are granted, and lets a tap on a row request just that item. show() reports an
 * event, registers with EventBus and requests the whole list through PermissionRequester2, using
 * callback objects that refer back to this dialog. onEventMainThread and onPermissionResult rebind
 * every row from the live permission state. The content is hidden in onCreate and fades in only
 * when onPermissionsUpdated runs. The done button either requests the list again or, once
 * allGranted is true, closes the dialog.
 */
package com.fennomex.camera.lite.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

import app.ui.dialog.FullScreenDialog;

import org.greenrobot.eventbus.Subscribe;
import org.obleren.prm.PermissionFlag;
import org.obleren.prm.PermissionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dialog that lists the requested permissions and shows whether each one is granted.
 * Once every required permission is granted the button switches to "done" and dismisses the dialog.
 */

public class PermissionListDialog extends FullScreenDialog implements View.OnClickListener, EventBusUtils.IEventReceiver {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_sub)
    TextView tv_title_sub;
    @BindView(R.id.layout_permission_list)
    LinearLayout layout_permission_list;
    @BindView(R.id.tv_done_btn)
    TextView tv_done_btn;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Used to start permission requests; show() checks it so that it skips its work when the
     * activity is finishing or destroyed.
     */
    Activity activity;
    /**
     * Analytics label passed with every request and event; trackPermissionClick turns it into an
     * access value.
     */
    private String source;
    private List<PermissionItem> permissions;
    /**
     * Row view for each item, filled by populateList; later refreshes walk this map instead of the
     * list.
     */
    private Map<PermissionItem, View> itemViews;

    private DialogInterface.OnClickListener clickListener;
    /**
     * Result of the last updateDoneButton: true when every required item is granted. It decides
     * what a tap on the done button does.
     */
    private boolean allGranted = false;

    public PermissionListDialog(Activity activity, List<PermissionItem> permissions, FullDialogStyle style, String source) {
        super(activity, style);
        this.activity = activity;
        this.permissions = permissions;
        this.source = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must exist before ButterKnife binds the fields, and the
        // fields must be bound before populateList uses them. The content then stays invisible
        // until animateIn reveals it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_list_dialog);
        ButterKnife.bind(this);
        populateList();
        hideContent();
    }

    @Override
    public void dismiss() {
        // Unregistering after the close stops EventBus from delivering code 4 events to a
        // dismissed dialog.
        super.dismiss();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each row carries its PermissionItem as its tag (set in bindItem), so a row tap requests
        // only that item and tracks its first permission string. Any other view reaching this
        // method is the done button, the only other view given this listener.
        if (v.getId() == R.id.permission_item_view) {
            final PermissionItem item = (PermissionItem) v.getTag();
            PermissionRequester2.requestPermission(source, activity, item, new ItemPermissionCallback(this, item, v));
            trackPermissionClick(item.permissions[0]);
        } else if (allGranted) {
            PermissionManager.getConfig().logEventWithValue("access_permission_done", source);
            dismiss();
        } else {
            PermissionManager.getConfig().logEventWithValue("access_permission_start", source);
            requestPermissions();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the later fade-in does not shift the
     * layout.
     */
    private void hideContent() {
        tv_title.setVisibility(View.INVISIBLE);
        tv_title_sub.setVisibility(View.INVISIBLE);
        layout_permission_list.setVisibility(View.INVISIBLE);
        tv_done_btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears and rebuilds all rows and the itemViews map, then sets the button state. mutate()
     * gives each background its own state, so recolouring does not change other views that share
     * the drawable. The casts require these backgrounds to be GradientDrawables.
     */
    private void populateList() {
        layout_permission_list.removeAllViews();
        Resources resource = getContext().getResources();
        GradientDrawable bgShape = (GradientDrawable) rootView.getBackground().mutate();
        bgShape.setColor(resource.getColor(R.color.white));

        GradientDrawable doneBtnBg = (GradientDrawable) tv_done_btn.getBackground().mutate();
        doneBtnBg.setColor(resource.getColor(R.color.permission_color_common));

        itemViews = new HashMap<>();
        for (PermissionItem item : permissions) {
            View view = getLayoutInflater().inflate(R.layout.permission_list_item, null);
            itemViews.put(item, view);
            bindItem(item, view);
            layout_permission_list.addView(view);
        }

        updateDoneButton();
    }

    /**
     * Does nothing unless the dialog is showing. Otherwise it rebinds every row, refreshes the
     * button, starts the staggered fade-in and shows a tip toast.
     */
    final void onPermissionsUpdated(String[] permissions) {
        if (!isShowing()) {
            return;
        }
        final Set<Map.Entry<PermissionItem, View>> entries = itemViews.entrySet();
        for (Map.Entry<PermissionItem, View> entry : entries) {
            bindItem(entry.getKey(), entry.getValue());
        }
        updateDoneButton();
        animateIn();
        ToastUtils.showToast(getContext(), R.string.permission_dialog_tip);
    }

    /**
     * The local tv_title and tv_title_sub are the row's own views and shadow the dialog's header
     * fields. A row counts as granted only when checkPermission over the item's whole permission
     * array returns ACCEPT. A granted row gets the plain icon, the gallery_choose_part status
     * image and the granted colours; any other row gets the icon tinted with titleColor, the black
     * arrow and the normal colours.
     */
    final void bindItem(PermissionItem item, View view) {
        ImageView iv_ikon = (ImageView) view.findViewById(R.id.iv_ikon);
        ImageView iv_ikon_status = (ImageView) view.findViewById(R.id.iv_ikon_status);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_title_sub = (TextView) view.findViewById(R.id.tv_title_sub);
        View itemView = view.findViewById(R.id.permission_item_view);
        PermissionFlag resultFlag = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
        tv_title.setText(item.titleRes);
        tv_title_sub.setText(item.subTitleRes);
        if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == resultFlag) {
            iv_ikon.setImageResource(item.iconRes);
            iv_ikon_status.setImageResource(R.drawable.gallery_choose_part);
            tv_title.setTextColor(item.titleGrantedColor);
            tv_title_sub.setTextColor(item.subTitleGrantedColor);
            GradientDrawable shape = (GradientDrawable) itemView.getBackground().mutate();
            shape.setColor(item.grantedColor);
        } else {
            iv_ikon.setImageBitmap(DrawableUtils.decodeTintedBitmap(getContext(), item.iconRes, item.titleColor));
            iv_ikon_status.setImageResource(R.drawable.gallery_arrow_black);
            tv_title.setTextColor(item.titleColor);
            tv_title_sub.setTextColor(item.subTitleColor);
            GradientDrawable shape = (GradientDrawable) itemView.getBackground().mutate();
            shape.setColor(item.normalColor);
        }
        // The tag is how onClick finds the item behind a tapped row.
        itemView.setTag(item);
        itemView.setOnClickListener(this);
    }

    /**
     * Optional items never block: allGranted turns false only for an item that is required and not
     * ACCEPT. Example: required camera granted plus optional location denied gives allGranted
     * true, the done-button colour and the done label; with the camera denied it shows
     * colorPrimary and the start label.
     */
    final void updateDoneButton() {
        boolean isAllRequiredGranted = true;
        for (PermissionItem item : permissions) {
            PermissionFlag resultFlag = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
            if (item.required && PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != resultFlag) {
                isAllRequiredGranted = false;
            }
        }
        allGranted = isAllRequiredGranted;
        tv_done_btn.setOnClickListener(PermissionListDialog.this);
        Resources resources = getContext().getResources();
        if (allGranted) {
            GradientDrawable shape = (GradientDrawable) tv_done_btn.getBackground().mutate();
            shape.setColor(resources.getColor(R.color.permission_color_done_btn));
            tv_done_btn.setText(R.string.done);

        } else {
            GradientDrawable shape = (GradientDrawable) tv_done_btn.getBackground().mutate();
            shape.setColor(resources.getColor(R.color.colorPrimary));
            tv_done_btn.setText(R.string.start);
        }
    }

    /**
     * Requests every item in the list, granted or not.
     */
    private void requestPermissions() {
        PermissionRequester2.requestPermissions(source, activity, permissions, new PermissionDelegateCallback(this));
    }

    @Subscribe
    public void onEventMainThread(EventBusUtils.EventCenter eventCenter) {
        // Only code 4 triggers a recheck; null events and other codes are ignored.
        if (eventCenter != null && eventCenter.getCode() == 4) {
            onPermissionResult(null);
        }
    }

    /**
     * Unlike updateDoneButton, this closes the dialog itself once every required item is granted,
     * without waiting for a tap. Rows are rebound on both paths, and the button is updated only
     * when something required is still missing. onEventMainThread can pass null because the body
     * reads only itemViews and the live permission state.
     */
    void onPermissionResult(String[] permissions) {
        boolean isAllRequiredGranted = true;
        final Set<Map.Entry<PermissionItem, View>> entries = itemViews.entrySet();
        for (Map.Entry<PermissionItem, View> entry : entries) {
            PermissionItem item = entry.getKey();
            if (item.required) {
                PermissionFlag resultFlag = PermissionHelper.getInstance(getContext()).checkPermission(item.permissions);
                if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != resultFlag) {
                    isAllRequiredGranted = false;
                }
            }
            bindItem(item, entry.getValue());
        }

        if (isAllRequiredGranted) {
            dismiss();
        } else {
            updateDoneButton();
        }
    }

    /**
     * Fades in the title, subtitle, list and button one after another: each fade lasts 300 ms and
     * starts 150 ms after the previous one (at 0, 150, 300 and 450 ms), so all four are showing by
     * 750 ms. clearAnimation first stops any fade still running from an earlier call. The title
     * listeners set their view VISIBLE when the fade starts, undoing hideContent.
     */
    private void animateIn() {
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(300);
        animation1.setAnimationListener(new TitleAnimationListener(this));
        tv_title.clearAnimation();
        tv_title.startAnimation(animation1);

        Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setStartOffset(150);
        animation2.setDuration(300);
        animation2.setAnimationListener(new TitleSubAnimationListener(this));
        tv_title_sub.clearAnimation();
        tv_title_sub.startAnimation(animation2);

        Animation animation3 = new AlphaAnimation(0.0f, 1.0f);
        animation3.setStartOffset(300);
        animation3.setDuration(300);
        animation3.setAnimationListener(new PermissionListShowListener(this));
        layout_permission_list.clearAnimation();
        layout_permission_list.startAnimation(animation3);

        Animation animation4 = new AlphaAnimation(0.0f, 1.0f);
        animation4.setStartOffset(450);
        animation4.setDuration(300);
        animation4.setAnimationListener(new DoneButtonShowListener(this));
        tv_done_btn.clearAnimation();
        tv_done_btn.startAnimation(animation4);

    }

    /**
     * Logs a click event named after the permission group, with a value taken from source. A null
     * or unknown source gives an empty value, and a permission outside the listed groups logs
     * nothing. Example: source watermark with ACCESS_FINE_LOCATION logs permission_location_btn
     * with access_location. The null check on source is needed because a switch on a null String
     * throws.
     */
    private void trackPermissionClick(String permission) {
        String accessValue = "";
        String permissionEventName;
        switch (source == null ? "" : source) {
            case "camera":
                accessValue = "access_camera";
                break;
            case "gallery":
                accessValue = "access_gallery";
                break;
            case "home_page":
                accessValue = "access_home";
                break;
            case "watermark":
                accessValue = "access_location";
                break;
        }
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                permissionEventName = "permission_storage_btn";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                permissionEventName = "permission_state_btn";
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionEventName = "permission_location_btn";
                break;
            case Manifest.permission.CAMERA:
                permissionEventName = "permission_camera_btn";
                break;
            default:
                return;
        }
        PermissionManager.getConfig().logEventWithValue(permissionEventName, accessValue);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clickListener != null) {
            clickListener = null;
        }
    }

    @Override
    public void show() {
        // super.show() comes first, and on the first show it also runs onCreate. The steps after
        // it are skipped when the activity is null, finishing or, on API 17 and up where
        // isDestroyed exists, destroyed; in that case no event is reported, nothing registers with
        // EventBus and no request is made.
        super.show();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return;
        }
        PermissionManager.getConfig().reportEvent("access_permission", source);
        EventBusUtils.register(this);
        requestPermissions();
    }
}
