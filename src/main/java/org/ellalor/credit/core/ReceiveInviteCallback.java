/*
 * Task listener that, after the base onSuccess runs, removes the "key_receive_invite_code"
 * preference so the stored code is gone once the task succeeds.
 */
package org.ellalor.credit.core;

import android.content.Context;

import org.f.b.a.CreditPrefs;
import org.zenvenix.credit.net.CreditTaskListener;
import org.ellalor.credit.entity.UserCredit;

final class ReceiveInviteCallback extends CreditTaskListener{
    final Context context;
    ReceiveInviteCallback(Context context){
        this.context=context;
    }

    @Override
    public void onSuccess(UserCredit userCredit) {
        super.onSuccess(userCredit);
        CreditPrefs.remove(context,"key_receive_invite_code");
    }
}
