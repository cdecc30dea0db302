/*
 * Builds the logged-in account from the parsed JSON, the SessionStore extras and the account type,
 * then attaches the client and server keys recorded in SessionStore. It relies on an ApiRequests
 * login body having stored the client cer, and on KeyResponseInterceptor having stored the server
 * cer and extras before parseBody runs. It ends by broadcasting a register or login action.
 */
package org.ellalor.account.core.net;

import android.content.Context;
import android.text.TextUtils;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.AccountUtils;

public class LoginResultParser extends ApiResultParser<AccountInfo> {
    int accountType;

    public LoginResultParser(Context context, int accountType) {
        super(context);
        this.accountType = accountType;
    }

    @Override
    public AccountInfo parseBody(String in) throws ApiException {
        SessionStore store = SessionStore.getInstance();
        AccountInfo account = AccountSession.parseAccount(context, json, store.getExtras(), accountType);
        String clientKey = store.getClientCer();
        String serverKey = store.getServerCer();

        // An invalid account fails with code -4115 before any key is set or any action is sent.
        if (!AccountUtils.isValid(account)) {
            throw new ApiException(-4115, "error parse account");
        }
        if (!TextUtils.isEmpty(clientKey)) {
            account.clientCer = clientKey;
        }

        // With no server cer in the store, the one saved on the previously logged-in account is
        // reused. If neither exists, serverCer is set to null.
        if (serverKey == null) {
            AccountInfo serverAccount = AccountSession.loadLoggedInAccount(context);

            if (serverAccount != null && serverAccount.serverCer != null) {
                serverKey = serverAccount.serverCer;
            }
        }
        account.serverCer = serverKey;

        // The new-user flag reads false when it was never set, so a LOGIN action is sent in that
        // case.
        if (store.isNewUser()) {
            EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.REGISTER");
        } else {
            EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGIN");
        }

        return account;
    }
}
