package com.fennomex.camera.common.account;

import android.content.Context;

import com.fennomex.camera.lite.credit.member.MemberManager;

import org.dorravio.library.RemoteConfig;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

/**
 * Who is using the app (guest, signed in, member), taken from the account session and the
 * membership, and which cut-out editor features are on for them ("account_state.prop": a key per
 * feature, 1 on, 0 off, each also per account type as "<key>.<type>").
 */
public final class AccountState {
    public static final String GUEST = "guest";
    public static final String LOGIN = "login";
    public static final String MEMBER = "member";
    static final String PROP = "account_state.prop";

    private static AccountState instance;

    private final Context context;
    private volatile boolean loggedIn;
    private volatile boolean member;
    private volatile String userId;

    private AccountState(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    public static synchronized AccountState getInstance(Context context) {
        if (instance == null) {
            instance = new AccountState(context);
        }
        return instance;
    }

    /** Reads the account session and the membership again. */
    public void refresh() {
        boolean login = AccountSession.isLoggedIn(context);
        AccountInfo info = login ? AccountSession.loadLoggedInAccount(context) : null;
        userId = info == null ? null : info.uid;
        loggedIn = login;
        member = MemberManager.INSTANCE.isSubscribed();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getUserId() {
        return userId;
    }

    /** "member", "login" or "guest". */
    public String getAccountType() {
        return member ? MEMBER : loggedIn ? LOGIN : GUEST;
    }

    /** "login" or "not_login", as the statistics name it. */
    public String getStatus() {
        return loggedIn ? "login" : "not_login";
    }

    public String getUserState() {
        return getAccountType();
    }

    private boolean feature(String key) {
        int all = RemoteConfig.getInt(PROP, key, 1);
        return RemoteConfig.getInt(PROP, key + "." + getAccountType(), all) == 1;
    }

    public boolean isAutoSelectEnabled() {
        return feature("auto_select");
    }

    public boolean isBackgroundPanelEnabled() {
        return feature("background_panel");
    }

    public boolean isBackgroundTabEnabled() {
        return feature("background_tab");
    }

    public boolean isBrightnessEnabled() {
        return feature("brightness");
    }

    public boolean isContrastEnabled() {
        return feature("contrast");
    }

    public boolean isCropEnabled() {
        return feature("crop");
    }

    public boolean isEditTabEnabled() {
        return feature("edit_tab");
    }

    public boolean isEraserEnabled() {
        return feature("eraser");
    }

    public boolean isFilterEnabled() {
        return feature("filter");
    }

    public boolean isOpacityEnabled() {
        return feature("opacity");
    }

    public boolean isSmartCropTabEnabled() {
        return feature("smart_crop_tab");
    }

    public boolean isStatusEnabled() {
        return feature("status");
    }

    public boolean isStickerTabEnabled() {
        return feature("sticker_tab");
    }

    public boolean isTextEnabled() {
        return feature("text");
    }

    public boolean isTextTabEnabled() {
        return feature("text_tab");
    }
}
