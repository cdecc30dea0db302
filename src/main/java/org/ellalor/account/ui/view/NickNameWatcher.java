package org.ellalor.account.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the typed nickname in the edited user and lets Done be tapped only while a nickname is
 * entered.
 */
class NickNameWatcher implements TextWatcher {
    final AccountKitProfileActivity activity;

    NickNameWatcher(AccountKitProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s == null ? "" : s.toString().trim();
        if (activity.editedUser != null) {
            activity.editedUser.mNickName = name;
        }
        activity.doneView.setSelected(!TextUtils.isEmpty(name));
    }
}
