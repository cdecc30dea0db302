/*
 * Parser whose result is always null, whatever the response holds: parseBody delegates to
 * parseUser, which ignores its input.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.ellalor.account.core.model.User;

public class NullUserParser extends ApiResultParser {

    public NullUserParser(Context context) {
        super(context);
    }

    @Override
    public Object parseBody(String in) throws ApiException {
        return parseUser(in);
    }

    public User parseUser(String in) throws ApiException {
        return null;
    }
}
