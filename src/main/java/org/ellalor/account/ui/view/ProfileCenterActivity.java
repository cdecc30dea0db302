package org.ellalor.account.ui.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.model.Address;
import org.ellalor.account.core.model.BindInfo;
import org.ellalor.account.core.model.Education;
import org.ellalor.account.core.model.User;
import org.ellalor.account.core.model.UserStore;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.ui.ProfileHelper;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.LocalCountry;
import org.ellalor.account.ui.util.UiUtils;

/**
 * The logged-in user's profile: avatar and cover, nickname, user name, gender, birthday,
 * signature, hobbies, work, education, address and region, the bound sign-ins, and log out.
 * Each field is edited in its own screen or dialog and sent to the account server
 * (user/updateinfo) under its view id, which InfoUpdateCallback shows once saved.
 */
public class ProfileCenterActivity extends SDKActivity implements View.OnClickListener {

    static final int REQUEST_ALBUM = 301;
    static final int REQUEST_CAMERA = 302;
    static final int REQUEST_CROP = 308;

    AccountInfo loginAccount;
    /** The profile as the server has it, and the copy being edited. */
    User savedUser;
    User editUser;
    LocalCountry localCountry;
    ProfileHelper profileUpdater;
    UserStore accountApi;
    int[] profileScopes;

    ImageView avatarImage;
    ImageView coverImage;
    TextView nickNameText;
    TextView userNameText;
    TextView genderText;
    TextView birthdayText;
    TextView signatureText;
    TextView hobbiesText;
    TextView workExpText;
    TextView educationText;
    TextView addressText;
    TextView countryText;
    TextView facebookBindText;
    TextView googleBindText;

    Dialog genderDialog;
    Dialog profileDialog;
    Dialog exitDialog;
    EducationDialog educationPicker;
    WebResultListener webResultListener;

    /** 0 while the avatar is being changed, 1 for the cover. */
    int pictureType;
    boolean infoUpdated;
    boolean isAuthorizing;
    boolean userSaved;
    private Uri photoUri;
    private final Map<Integer, BindInfo> bindings = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
            pictureType = savedInstanceState.getInt("picture_type");
        }
        setContentView(R.layout.aty_profile_center);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
        outState.putInt("picture_type", pictureType);
    }

    @Override
    protected void readPageFrom(Intent intent) {
        super.readPageFrom(intent);
        profileScopes = intent.getIntArrayExtra("profile_scopes");
    }

    @Override
    protected void initViews() {
        avatarImage = (ImageView) findViewById(R.id.profile_avatar_iv);
        coverImage = (ImageView) findViewById(R.id.profile_cover_iv);
        nickNameText = (TextView) findViewById(R.id.profile_nickname_tv);
        userNameText = (TextView) findViewById(R.id.profile_user_name_tv);
        genderText = (TextView) findViewById(R.id.profile_gender_tv);
        birthdayText = (TextView) findViewById(R.id.profile_birthday_tv);
        signatureText = (TextView) findViewById(R.id.profile_signature_tv);
        hobbiesText = (TextView) findViewById(R.id.profile_hobbies_tv);
        workExpText = (TextView) findViewById(R.id.profile_work_tv);
        educationText = (TextView) findViewById(R.id.profile_education_tv);
        addressText = (TextView) findViewById(R.id.profile_address_tv);
        countryText = (TextView) findViewById(R.id.profile_region_tv);
        facebookBindText = (TextView) findViewById(R.id.profile_facebook_tv);
        googleBindText = (TextView) findViewById(R.id.profile_google_tv);
        int[] rows = {R.id.profile_avatar_layout, R.id.profile_cover_iv, R.id.profile_nickname_layout,
                R.id.profile_user_name_layout, R.id.profile_gender_layout, R.id.profile_birthday_layout,
                R.id.profile_signature_layout, R.id.profile_hobbies_layout, R.id.profile_work_layout,
                R.id.profile_education_layout, R.id.profile_address_layout, R.id.profile_region_layout,
                R.id.profile_facebook_layout, R.id.profile_google_layout, R.id.profile_logout_btn};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.back_tv).setOnClickListener(new BackClickListener2(this));
    }

    /**
     * Without a logged-in account the screen closes. The profile kept on this device shows at
     * once; the server's copy replaces it when it arrives.
     */
    @Override
    protected void initData() {
        loginAccount = AccountSession.loadLoggedInAccount(this);
        if (loginAccount == null) {
            finish();
            return;
        }
        profileUpdater = ProfileNavigator.getService();
        accountApi = new UserStore(this);
        User local = UserStore.getCurrentUser(this);
        if (local == null) {
            local = new User();
            local.mNickName = loginAccount.nickname;
            local.mPictureUrl = loginAccount.pictureUrl;
            local.mBGPictureUrl = loginAccount.bgPictureUrl;
        }
        savedUser = local;
        editUser = savedUser.clone();
        showAccountInfo(savedUser);
        accountApi.fetchProfile(new UserInfoCallback(this, false));
    }

    /** Shows every field of the user. */
    void showAccountInfo(User user) {
        if (user == null) {
            return;
        }
        loadImage(avatarImage, user.mPictureUrl);
        loadImage(coverImage, user.mBGPictureUrl);
        nickNameText.setText(user.mNickName == null ? "" : user.mNickName);
        userNameText.setText(user.mUserName == null ? "" : user.mUserName);
        genderText.setText(UiUtils.getGenderResId(user.mGender));
        birthdayText.setText(formatBirthday(user.mBirthyDate));
        signatureText.setText(user.mSelfInfo == null ? "" : user.mSelfInfo);
        hobbiesText.setText(user.mHobbies == null ? "" : UiUtils.join(user.mHobbies));
        workExpText.setText(user.mWorkExp == null ? "" : user.mWorkExp);
        educationText.setText(user.mEducation == null ? "" : user.mEducation.toString());
        addressText.setText(user.mAddress == null || user.mAddress.address == null ? "" : user.mAddress.address);
        if (user.mAddress != null && !TextUtils.isEmpty(user.mAddress.countryCode)) {
            localCountry = LocalCountry.findByAbbreviation(this, user.mAddress.countryCode);
        }
        countryText.setText(localCountry == null ? "" : localCountry.mName);
    }

    /** Stored as MM/dd/yyyy, shown as yyyy-MM-dd. */
    static String formatBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try {
            Date date = sdf.parse(birthday);
            sdf.applyPattern("yyyy-MM-dd");
            return sdf.format(date);
        } catch (Exception e) {
            return birthday;
        }
    }

    private void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        if (AccountManager2.getNetwork() != null) {
            AccountManager2.getNetwork().loadImage(this, view, url, null);
        }
    }

    static void bindUserInfo(ProfileCenterActivity activity, User user) {
        activity.showAccountInfo(user);
    }

    /** The server's profile has been taken in. */
    static void onUserInfoChanged(ProfileCenterActivity activity, User user) {
        activity.userSaved = true;
    }

    static void saveProfile(ProfileCenterActivity activity, boolean upload, int viewId) {
        activity.updateAccountInfo(upload, viewId);
    }

    /** A contact (5 e-mail, 6 phone) confirmed by its sign-in is bound to the account. */
    static void saveContact(ProfileCenterActivity activity, int accountType, String name, String value) {
        activity.accountApi.bind(accountType, value, new BindCallback(activity, accountType, name));
    }

    /** A sign-in (2 Google, 3 Facebook) that gave a token is bound to the account. */
    static void handleAuthResult(ProfileCenterActivity activity, int accountType, String name, String token) {
        activity.accountApi.bind(accountType, token, new BindCallback(activity, accountType, name));
    }

    /**
     * Without upload the edited profile is kept on this device as the saved one. With upload the
     * field of viewId is sent to the server; InfoUpdateCallback keeps it once the server took it.
     */
    void updateAccountInfo(boolean upload, int viewId) {
        if (savedUser == null || editUser == null) {
            return;
        }
        if (!upload) {
            savedUser.updateOrInsert(this, editUser, false);
            savedUser = editUser.clone();
            return;
        }
        Map<String, String> params = new HashMap<>();
        switch (viewId) {
            case 309:
                params.put("nickname", valueOf(editUser.mNickName));
                break;
            case 311:
                params.put("self_info", valueOf(editUser.mSelfInfo));
                break;
            case 312:
                params.put("user_name", valueOf(editUser.mUserName));
                break;
            case 313:
                params.put("hobbies", editUser.mHobbies == null ? "" : User.joinHobbies(editUser.mHobbies));
                break;
            case 320:
                params.put("education", editUser.mEducation == null ? "" : editUser.mEducation.toJson().toString());
                break;
            case 310:
            case 321:
                params.put("address", editUser.mAddress == null ? "" : editUser.mAddress.toJson().toString());
                break;
            case 322:
                params.put("work_exp", valueOf(editUser.mWorkExp));
                break;
            case 323:
                params.put("sex", String.valueOf(editUser.mGender));
                break;
            case 324:
                params.put("birthday", valueOf(editUser.mBirthyDate));
                break;
            default:
                return;
        }
        accountApi.updateProfile(params, new InfoUpdateCallback(this, viewId));
    }

    private static String valueOf(String text) {
        return text == null ? "" : text;
    }

    /** Shows a bound sign-in by its name, an unbound one as "Bind". */
    void updateBindInfo(int accountType, BindInfo info, boolean bound) {
        TextView view = accountType == 3 ? facebookBindText : accountType == 2 ? googleBindText : null;
        if (bound && info != null) {
            bindings.put(accountType, info);
        } else {
            bindings.remove(accountType);
        }
        if (view != null) {
            view.setText(bound && info != null && info.bindName != null ? info.bindName : getString(R.string.bind));
        }
    }

    void showAlertDialog(int iconId, String message, String button, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(button, listener);
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        DialogHelper.show(builder.create());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profile_avatar_layout) {
            pictureType = 0;
            showPhotoDialog();
        } else if (id == R.id.profile_cover_iv) {
            pictureType = 1;
            showPhotoDialog();
        } else if (id == R.id.profile_nickname_layout) {
            editText(309, getString(R.string.profile_nickname), editUser.mNickName, 16, 20);
        } else if (id == R.id.profile_user_name_layout) {
            editText(312, getString(R.string.profile_user_name), editUser.mUserName, 18, 20);
        } else if (id == R.id.profile_signature_layout) {
            editText(311, getString(R.string.profile_signature), editUser.mSelfInfo, 16, -1);
        } else if (id == R.id.profile_work_layout) {
            editText(322, getString(R.string.profile_work), editUser.mWorkExp, 16, 50);
        } else if (id == R.id.profile_hobbies_layout) {
            Intent intent = new Intent(this, ActivityRouter.getEditContentActivity());
            intent.putExtra("edit_type", 19);
            intent.putExtra("title", getString(R.string.profile_hobbies));
            if (editUser.mHobbies != null) {
                intent.putStringArrayListExtra("hobbies", new ArrayList<>(editUser.mHobbies));
            }
            startActivityForResult(intent, 313);
        } else if (id == R.id.profile_address_layout) {
            Intent intent = new Intent(this, ActivityRouter.getEditContentActivity());
            intent.putExtra("edit_type", 22);
            intent.putExtra("title", getString(R.string.profile_address));
            intent.putExtra("address", editUser.mAddress);
            startActivityForResult(intent, 321);
        } else if (id == R.id.profile_region_layout) {
            Intent intent = new Intent(this, ActivityRouter.getSelectRegionActivity());
            intent.putExtra("region", localCountry);
            startActivityForResult(intent, 310);
        } else if (id == R.id.profile_gender_layout) {
            showGenderDialog();
        } else if (id == R.id.profile_birthday_layout) {
            showBirthdayDialog();
        } else if (id == R.id.profile_education_layout) {
            educationPicker = new EducationDialog(this);
            educationPicker.setSelectedEducation(editUser.mEducation == null ? null : editUser.mEducation.toString());
            educationPicker.setOnDismissListener(new EducationDismissListener(this));
            DialogHelper.show(educationPicker);
        } else if (id == R.id.profile_facebook_layout) {
            toggleBinding(3);
        } else if (id == R.id.profile_google_layout) {
            toggleBinding(2);
        } else if (id == R.id.profile_logout_btn) {
            showExitDialog();
        } else if (id == R.id.dialog_take_photo_tv) {
            DialogHelper.dismiss(profileDialog);
            takePhoto();
        } else if (id == R.id.dialog_choose_album_tv) {
            DialogHelper.dismiss(profileDialog);
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    private void editText(int requestCode, String title, String content, int editType, int limit) {
        Intent intent = new Intent(this, ActivityRouter.getEditContentActivity());
        intent.putExtra("edit_type", editType);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("limit_num", limit);
        startActivityForResult(intent, requestCode);
    }

    /** A bound sign-in is taken off the account. */
    private void toggleBinding(int accountType) {
        if (bindings.containsKey(accountType)) {
            accountApi.unbind(accountType, new UnbindCallback(this, accountType));
        }
    }

    private void showPhotoDialog() {
        profileDialog = new Dialog(this);
        profileDialog.setContentView(R.layout.dialog_choose_photo);
        profileDialog.findViewById(R.id.dialog_take_photo_tv).setOnClickListener(this);
        profileDialog.findViewById(R.id.dialog_choose_album_tv).setOnClickListener(this);
        profileDialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new ProfileDialogClickListener(this));
        DialogHelper.show(profileDialog);
    }

    private void takePhoto() {
        File file = new File(UiUtils.getStorageDir(this), "profile_photo.jpg");
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void showGenderDialog() {
        RadioGroup group = new RadioGroup(this);
        group.setId(R.id.radio_group);
        int padding = UiUtils.dpToPx(this, 16f);
        group.setPadding(padding, padding, padding, padding);
        RadioButton male = new RadioButton(this);
        male.setId(R.id.gender_male_rb);
        male.setText(R.string.gender_male);
        RadioButton female = new RadioButton(this);
        female.setId(R.id.gender_female_rb);
        female.setText(R.string.gender_female);
        group.addView(male);
        group.addView(female);
        if (editUser.mGender == 1) {
            group.check(R.id.gender_male_rb);
        } else if (editUser.mGender == 2) {
            group.check(R.id.gender_female_rb);
        }
        group.setOnCheckedChangeListener(new GenderCheckedListener(this));
        genderDialog = new Dialog(this);
        genderDialog.setContentView(group);
        DialogHelper.show(genderDialog);
    }

    private void showBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(editUser.mBirthyDate)) {
            try {
                calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(editUser.mBirthyDate));
            } catch (Exception ignored) {
            }
        }
        DialogHelper.show(new DatePickerDialog(this, new BirthdayDateSetListener(this, calendar),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }

    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.profile_logout_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        exitDialog = dialog;
        DialogHelper.show(dialog);
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ProfileExitListener(this));
        }
    }

    /** Refreshes the profile when the host's web page reports it changed something. */
    void listenForWebResult() {
        try {
            unregisterReceiver(webResultListener);
        } catch (Exception ignored) {
        }
        registerReceiver(webResultListener, new IntentFilter(getPackageName() + ".ellalor.activity.web.result"));
    }

    class WebResultListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing() && accountApi != null) {
                accountApi.fetchProfile(new UserInfoCallback(ProfileCenterActivity.this, false));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || editUser == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    startCrop(data.getData());
                }
                break;
            case REQUEST_CAMERA:
                if (photoUri != null) {
                    startCrop(photoUri);
                }
                break;
            case REQUEST_CROP:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    accountApi.uploadImage(new File(uri.getPath()), pictureType == 0 ? "hpic" : "bpic",
                            new PictureUploadCallback(this, uri));
                }
                break;
            case 309:
                editUser.mNickName = data.getStringExtra("content");
                updateAccountInfo(true, 309);
                break;
            case 311:
                editUser.mSelfInfo = data.getStringExtra("content");
                updateAccountInfo(true, 311);
                break;
            case 312:
                editUser.mUserName = data.getStringExtra("content");
                updateAccountInfo(true, 312);
                break;
            case 322:
                editUser.mWorkExp = data.getStringExtra("content");
                updateAccountInfo(true, 322);
                break;
            case 313:
                editUser.mHobbies = data.getStringArrayListExtra("hobbies");
                updateAccountInfo(true, 313);
                break;
            case 321: {
                Address address = data.getParcelableExtra("address");
                if (address != null) {
                    if (editUser.mAddress != null && address.countryCode == null) {
                        address.countryCode = editUser.mAddress.countryCode;
                    }
                    editUser.mAddress = address;
                    updateAccountInfo(true, 321);
                }
                break;
            }
            case 310: {
                LocalCountry country = data.getParcelableExtra("region");
                if (country != null) {
                    localCountry = country;
                    if (editUser.mAddress == null) {
                        editUser.mAddress = new Address();
                    }
                    editUser.mAddress.countryCode = country.mAbbreviation;
                    updateAccountInfo(true, 310);
                }
                break;
            }
            default:
                break;
        }
    }

    private void startCrop(Uri uri) {
        Intent intent = new Intent(this, ActivityRouter.getCropPhotoActivity());
        intent.setData(uri);
        intent.putExtra("crop_shape", pictureType);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onDestroy() {
        if (webResultListener != null) {
            try {
                unregisterReceiver(webResultListener);
            } catch (Exception ignored) {
            }
        }
        DialogHelper.dismiss(genderDialog);
        DialogHelper.dismiss(profileDialog);
        DialogHelper.dismiss(exitDialog);
        super.onDestroy();
    }
}
