package org.ellalor.share.sms.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Hands a share text to the messaging app, to the numbers given or for the user to choose.
 */
public class SmsUtils {

    public static void startSmsShare(Context context, String text) {
        sendSms(context, text, null);
    }

    public static void sendSms(Context context, String text, List<String> phones) {
        String to = phones == null ? "" : TextUtils.join(";", phones);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(to)));
        intent.putExtra("sms_body", text);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
