/*
 * Ignores the response text and returns the locally stored logged-in account, with its psf taken
 * from the extras that HeaderResponseInterceptor or KeyResponseInterceptor last put into
 * SessionStore.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import java.util.Map;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

public class AccountInfoParser extends ApiResultParser<AccountInfo> {

    public AccountInfoParser(Context context) {
        super(context);
    }

    @Override
    public AccountInfo parseBody(String in) throws ApiException {
        AccountInfo info =
                AccountSession.loadLoggedInAccount(context);
        Map<String, String> extras = SessionStore.getInstance().getExtras();
        // With no extras stored, psf is left as it was loaded.
        if (extras != null) {
            String psf = extras.get("psf");
            info.psf = psf;
        }

        return info;
    }
}
