/*
 * Runs the profile step after login, where the user sets an avatar and a nickname or skips.
 * setupViews loads the stored account, shows it, then asks UserStore for the profile. The avatar
 * path runs from a header tap through the chooser dialog and an optional storage permission to the
 * camera or gallery, then the crop screen, then upload. Each step is keyed by request codes 306 to
 * 308, shared between permission and activity results. Done sends the nickname under code 309, and
 * user actions are logged whenever an account handler is registered.
 */
package org.ellalor.account.ui.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.model.User;
import org.ellalor.account.core.model.UserStore;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.component.cropview.ImageCropper;
import org.ellalor.account.ui.util.UiUtils;

public class AccountKitProfileActivity extends SDKActivity implements View.OnClickListener {
    ImageView headerImage;
    TextView nickNameView;
    TextView doneView;
    int mainColor;
    int primaryColor;
    /**
     * A value of 0 selects the circular crop in CropPhotoActivity and the "hpic" upload type; any
     * other value selects the rectangle crop and "bpic". This class only ever assigns 0.
     */
    int cropShape = 0;
    User savedUser;
    User editedUser;
    /**
     * Case 306 of onActivityResult reads this field rather than the result intent, so it is
     * written out in onSaveInstanceState and read back in onCreate in case the activity is
     * recreated while the camera is open.
     */
    private Uri photoUri;
    private Dialog photoDialog;
    /**
     * Holds the latest download started by loadImage when no image loader is registered, so that
     * onDestroy can cancel it.
     */
    Call avatarCall;
    /**
     * Static, so one client and its connection pool serve every instance of this screen.
     */
    private static final OkHttpClient avatarClient = new OkHttpClient();
    // login type from the launching intent; 6 is the phone login
    private int loginType = -1;
    /**
     * Created only after a logged-in account is found, so it stays null when setupViews finishes
     * early.
     */
    UserStore accountApi;

    AccountInfo accountInfo;

    protected void setupViews() {
        headerImage = findViewById(R.id.header_img);
        nickNameView = findViewById(R.id.et_nick_name);
        doneView = findViewById(R.id.tv_done);

        headerImage.setOnClickListener(this);
        doneView.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        // Each theme attribute falls back to a library color resource when the host theme does not
        // set it.
        if (getTheme() != null) {
            TypedArray ta = getTheme().obtainStyledAttributes(R.styleable.AccountKitProfileStyle);
            int nameTextColor = ta.getColor(R.styleable.AccountKitProfileStyle_account_kit_text_name_color,
                    getResources().getColor(R.color.account_kit_skip));
            mainColor = ta.getColor(R.styleable.AccountKitProfileStyle_account_kit_main_color,
                    getResources().getColor(R.color.ellalor_blue));
            primaryColor = ta.getColor(R.styleable.AccountKitProfileStyle_account_kit_primary_color,
                    getResources().getColor(R.color.ellalor_blue_alpha));
            GradientDrawable dr = new GradientDrawable();
            // The nickname field gets a 1dp border in mainColor over a translucent fill.
            dr.setStroke(UiUtils.dpToPx(this, 1.0F), mainColor);
            dr.setColor(getResources().getColor(R.color.translucent));
            dr.setShape(GradientDrawable.RECTANGLE);
            nickNameView.setBackgroundDrawable(dr);
            nickNameView.setHintTextColor(translucentColor(nameTextColor));
            doneView.setBackgroundColor(primaryColor);

            // Recycled only after every attribute has been read, since a TypedArray can't be used
            // once recycled.
            ta.recycle();
        }
        nickNameView.addTextChangedListener(new NickNameWatcher(this));
        accountInfo = AccountSession.loadLoggedInAccount(this);
        // With no logged-in account the screen closes at once, and neither the views nor the
        // profile fetch are set up.
        if (accountInfo == null) {
            finish();
            return;
        }
        // The locally stored values are shown first; the profile fetched on the next lines arrives
        // later through ProfileCallback.
        refreshViews();
        accountApi = new UserStore(this);
        accountApi.fetchProfile(new ProfileCallback(this));
    }

    private void refreshViews() {
        loadImage(headerImage, accountInfo.pictureUrl);
        if (loginType == 6) {
            nickNameView.setText("");
        } else {
            nickNameView.setText(accountInfo.nickname != null ? accountInfo.nickname : "");
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
        setContentView(R.layout.aty_account_kit_profile);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so loginType stays -1 only when the intent
            // has no extras at all.
            loginType = extras.getInt("jump_config_data");
        }
        // The layout must be set before setupViews looks up views, and loginType must be read
        // first because refreshViews checks it.
        setupViews();
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "account_kit_profile_operation");
            params.putString("action_s", "account_kit_profile_show");
            AccountManager2.getAccountHandler().log(67244405, params);
        }
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override protected void onDestroy() {
        if (avatarCall != null) {
            avatarCall.cancel();
        }
        super.onDestroy();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.header_img) {
            cropShape = 0;
            showPhotoDialog();
        } else if (v.getId() == R.id.tv_done) {
            // Taps on Done are ignored unless the view is in the selected state.
            if (doneView.isSelected()) {
                if (AccountManager2.getAccountHandler() != null) {
                    Bundle params = new Bundle();
                    params.putString("name_s", "account_kit_profile_operation");
                    params.putString("action_s", "account_kit_profile_ck_done");
                    if (loginType == 6) {
                        params.putString("type_s", "account_kit_phone");
                    } else {
                        params.putString("type_s", "account_kit_email");
                    }
                    AccountManager2.getAccountHandler().log(67244405, params);
                }
                saveProfile(true, 309);
            }
        } else if (v.getId() == R.id.dialog_take_photo_tv) {
            DialogHelper.dismiss(photoDialog);
            // The permission request reuses the activity request code, so
            // onRequestPermissionsResult can restart the same action once access is granted.
            if (checkStoragePermission(306)) {
                takePhoto();
            }
        } else if (v.getId() == R.id.dialog_choose_album_tv) {
            DialogHelper.dismiss(photoDialog);
            if (checkStoragePermission(307)) {
                pickFromAlbum();
            }
        } else if (v.getId() == R.id.dialog_cancel_tv) {
            DialogHelper.dismiss(photoDialog);
        } else if (v.getId() == R.id.tv_skip) {
            if (AccountManager2.getAccountHandler() != null) {
                Bundle params = new Bundle();
                params.putString("name_s", "account_kit_profile_operation");
                params.putString("action_s", "account_kit_profile_ck_skip");
                AccountManager2.getAccountHandler().log(67244405, params);
            }
            finish();
        }
    }

    private void showPhotoDialog() {
        // The dialog is built once and reused, and its three options report to this activity, so
        // their taps land in onClick.
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.Dialog_Center);
            photoDialog.setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_choose_photo, null);

            contentView.findViewById(R.id.dialog_take_photo_tv).setOnClickListener(this);
            contentView.findViewById(R.id.dialog_choose_album_tv).setOnClickListener(this);
            contentView.findViewById(R.id.dialog_cancel_tv).setOnClickListener(this);

            photoDialog.setContentView(contentView);
        }
        DialogHelper.show(photoDialog);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp gives every capture its own file, and the authority must match a
        // FileProvider declared as the package name plus ".fileprovider".
        String fileName = "take_photo_" + System.currentTimeMillis() + ".jpg";
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                new File(UiUtils.getStorageDir(this), fileName));
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // If no camera activity can start, the exception is dropped and nothing happens, although
        // photoUri has already been replaced.
        try {
            startActivityForResult(intent, 306);
        } catch (Exception ignore) {
        }
    }

    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, 307);
        } catch (Exception ignore) {
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 306:
                Intent intent = new Intent(this, ActivityRouter.getCropPhotoActivity());
                intent.setData(photoUri);
                intent.putExtra("crop_shape", cropShape);
                startActivityForResult(intent, 308);
                break;
            case 307:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // Only an extension equal to "jpg" or "png" goes on to cropping; any other value,
                // including null, shows the unsupported-format message when a provider is
                // registered.
                String format = ActivityLauncher.getExtension(ImageCropper.getPath(this, uri));
                if (TextUtils.equals(format, "jpg") || TextUtils.equals(format, "png")) {
                    intent = new Intent(this, ActivityRouter.getCropPhotoActivity());
                    intent.setData(data.getData());
                    intent.putExtra("crop_shape", cropShape);
                    startActivityForResult(intent, 308);
                } else {
                    if (AccountManager2.getProvider() != null) {
                        AccountManager2.getProvider().showMessage(getApplicationContext(),
                                -4116, getString(R.string.image_format_not_support));
                    }
                }
                break;
            case 308:
                if (data == null) {
                    return;
                }
                uri = data.getData();
                // Failures while starting the upload are swallowed, so the screen stays as it was.
                try {
                    uploadPhoto(uri);
                } catch (Exception ignore) {
                }
                break;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 306) {
            // Only the first result is checked, because each request asks for exactly one
            // permission.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else if (requestCode == 307) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromAlbum();
            }
        }
    }

    /**
     * Static, package-level entry points let other classes in this package reach the private
     * showUser and saveProfile.
     */
    static void showUser(AccountKitProfileActivity activity, User user) {
        activity.showUser(user);
    }

    static void saveProfile(AccountKitProfileActivity activity, boolean upload, int requestCode) {
        activity.saveProfile(upload, requestCode);
    }

    private void showUser(User user) {
        // The same rule as refreshViews applies, but it reads the fields of a fetched User instead
        // of the stored account.
        loadImage(headerImage, user.mPictureUrl);
        if (loginType == 6) {
            nickNameView.setText("");
        } else {
            nickNameView.setText(user.mNickName != null ? user.mNickName : "");
        }
    }

    /**
     * An empty URL leaves the current image as it is. A registered image loader takes priority;
     * otherwise the image is downloaded with a shared OkHttpClient and the call is kept in
     * avatarCall.
     */
    private void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AccountManager2.getNetwork() != null) {
            try {
                AccountManager2.getNetwork().loadImage(this, view, url,
                        getResources().getDrawable(R.drawable.ic_account_kit_profile));
            } catch (Exception ignore) {
            }
            return;
        }
        // Each call overwrites avatarCall, so onDestroy cancels only the most recent download.
        avatarCall = avatarClient.newCall(new Request.Builder().url(url).build());
        avatarCall.enqueue(new AvatarLoadCallback(this, view));
    }

    private void uploadPhoto(Uri uri) throws Exception {
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "account_kit_profile_operation");
            params.putString("action_s", "account_kit_profile_select_img");
            AccountManager2.getAccountHandler().log(67244405, params);
        }
        // The file is built from the path part of the URI the crop screen returned.
        accountApi.uploadImage(new File(uri.getPath()), cropShape == 0 ? "hpic" : "bpic",
                new PictureUploadCallback2(this, uri));
    }

    // saves the edited user locally, or sends the nickname to the server when upload is set
    private void saveProfile(boolean upload, int requestCode) {
        // Nothing happens until both the saved and the edited user exist.
        if (savedUser == null || editedUser == null) {
            return;
        }
        if (!upload) {
            // With upload off, the edited user is written locally and then becomes the new saved
            // baseline.
            savedUser.updateOrInsert(this, editedUser, false);
            savedUser = editedUser.clone();
        } else {
            // Only the nickname is sent. The outcome for request code 309 goes to
            // NicknameSaveCallback.
            Map<String, String> params = new HashMap<>();
            params.put("nickname", editedUser.mNickName);
            accountApi.updateProfile(params, new NicknameSaveCallback(this, requestCode));
        }
    }

    private int translucentColor(int color) {
        // Keeps the RGB channels and forces alpha to 0x99; for example, 0xFF336699 becomes
        // 0x99336699, about 60% opaque.
        return Color.argb(0x99, (0xff0000 & color) >> 16,
                (0xff00 & color) >> 8, (0xff & color));
    }

    /**
     * Returns true if write-storage permission is already granted, or if the platform no longer
     * grants it. Otherwise it requests the
     * permission and returns false, and the action resumes in onRequestPermissionsResult under the
     * same code.
     */
    private boolean checkStoragePermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    requestCode);
            return false;
        }
        return true;
    }
}
