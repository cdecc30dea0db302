/*
 * Copies credit-related response headers into preferences and broadcasts: the score, the
 * red-packet switch and the user-allowed value. It works only by side effects, and both transform
 * methods return null. Any error is caught and ignored, so the headers after the failing one are
 * not processed.
 */
package org.zenvenix.credit.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.f.a.a.a.Converter;
import org.f.b.a.CreditPrefs;
import org.ellalor.account.core.data.AccountPrefs;
import org.ellalor.credit.core.CreditDynamicReceiver;

/**
 * 用于获取头部内容
 */

public class HeaderCreditInterceptor implements Converter<Request, Response> {

    Context context;

    public HeaderCreditInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response transformIn(Response response) throws Exception {
        if (null == response) {
            return null;
        }

        try {
            Headers headers = response.headers();

            if (null != headers) {

                // 发送头部积分状态信息

                String creditHead = headers.get("Credit-Score");
                if (!TextUtils.isEmpty(creditHead)) {
                    // A non-numeric value throws here, which also skips the red-packet and
                    // user-allowed headers.
                    long score = Long.valueOf(creditHead);
                    CreditPrefs.saveScore(context, score);
                    CreditDynamicReceiver.sendCreditScore(context, score);
                }

                String value = headers.get("RedPacket-Support");
                if (!TextUtils.isEmpty(value)) {
                    // Only the exact value 1 enables it. The old state is read before saving so
                    // the broadcast can carry both the old and the new value.
                    boolean hasNewSupport = TextUtils.equals("1", value);

                    boolean hadSup = CreditPrefs.isBnEnabled(context);
                    CreditPrefs.saveBnEnabled(context, hasNewSupport);

                    CreditDynamicReceiver.sendRedpackSwitch(context, hadSup, hasNewSupport);
                }

                // 用户类型
                value = headers.get("User-Allowed");
                if (!TextUtils.isEmpty(value)) {
                    // Stored exactly as received, with no parsing.
                    AccountPrefs.putString(context, "key_usr_aow", value);
                }
            }

        } catch (Exception e) {
        }

        return null;
    }


    @Override
    public Request transformOut(Request request) throws Exception {
        return null;
    }

}
