/*
 * Listener for the invite code submission started by CreditService.reportInviteCode. After the
 * base class handles success, it deletes the stored code so later ENTER_MAIN_UI starts do not
 * submit it again. On failure nothing here touches the code, so it stays for a retry.
 */
package org.ellalor.credit.core;

import android.content.Context;
import android.text.TextUtils;

import org.f.b.a.CreditPrefs;
import org.zenvenix.credit.net.CreditTaskListener;
import org.ellalor.credit.entity.UserCredit;

class InviteCodeCallback extends CreditTaskListener {

    final CreditService service;
    final String inviteCode;
    final Context context;

    InviteCodeCallback(CreditService service, String inviteCode,Context context) {
        this.service = service;
        this.inviteCode=inviteCode;
        this.context=context;
    }

    @Override
    public void onSuccess(UserCredit userCredit) {
        super.onSuccess(userCredit);
        // reportInviteCode submits only non-empty codes, so this check passes on that path.
        if (!TextUtils.isEmpty(inviteCode)) {
            //清除原来输入的邀请码
            CreditPrefs.remove(context, "key_r_in_invite_code");
        }
    }
}
