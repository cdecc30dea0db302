package org.sybetro.core.util;

import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ellalor.account.core.util.ActivityLauncher;

public class CreditUtils {

    /**
     * format time given in seconds
     */
    public static String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(date);
    }

    /**
     * Sends the credit toast intent.
     * @param completed added to the intent only when not null.
     */
    public static void sendCreditToast(Context context, Boolean completed, long credit, long currentCredit) {
        Intent intent = new Intent(context.getPackageName() + ".ellalor.credit.toast");
        if (completed != null) {
            intent.putExtra("completed", completed);
        }
        intent.putExtra("credit", credit);
        intent.putExtra("currentCredit", currentCredit);
        ActivityLauncher.launch(context, intent, true);
    }

    /**
     * Rounds half up to the given scale; falls back to a plain cast on error.
     */
    public static float round(double num, int scale) {
        float result = 0.0f;
        try {
            BigDecimal bigDecimal = new BigDecimal(num);
            result = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            result = (float) num;
        }
        return result;
    }
}
