/*
 * Stores the last fetched config JSON in the app.rxconfig preferences file, together with a
 * validity deadline. put writes the data, the fetch time and a deadline of now plus the configured
 * amount of one Calendar unit. isExpried compares the clock with that deadline, and get replays
 * the stored JSON as a Single. The default constructor passes 12 and Calendar.HOUR (value 10), so
 * data stays valid for 12 hours.
 */
package com.cyrenia.glob;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DalrezoConfCache {
    private Context context = null;
    private SharedPreferences prefs;
    /**
     * One editor is reused for every put, and each put applies its changes asynchronously.
     */
    private SharedPreferences.Editor editor;

    /**
     * A Calendar field constant; computeExpiry accepts only SECOND, MINUTE, HOUR or DAY_OF_MONTH.
     */
    private int expiryField;
    private int expiryAmount;

    public DalrezoConfCache(final Context context) {
        this(context, 12, 10);
    }

    public DalrezoConfCache(final Context context, int expiryAmount, int expiryField) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("app.rxconfig", Context.MODE_PRIVATE);
        this.editor = prefs.edit();

        this.expiryAmount = expiryAmount;
        this.expiryField = expiryField;
    }

    private Date addDays(final Date d, final int amount) {
        return addToDate(d, Calendar.DAY_OF_MONTH, amount);
    }

    private Date addToDate(final Date d, final int field, final int amount) {
        if (d == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(field, amount);
        return c.getTime();
    }

    /**
     * Adds expiryAmount of the chosen unit to the current time. Any other field throws only when
     * put runs, not at construction. Example: HOUR with 12 at 08:00 gives 20:00 the same day.
     */
    private Date computeExpiry() {
        Date d = new Date();
        switch (expiryField) {
            case Calendar.SECOND:
                return addSeconds(d, expiryAmount);
            case Calendar.MINUTE:
                return addMinutes(d, expiryAmount);
            case Calendar.HOUR:
                return addHours(d, expiryAmount);
            case Calendar.DAY_OF_MONTH:
                return addDays(d, expiryAmount);
            default:
                throw new RuntimeException("Invalid Schedule Timer, only: Calendar.SECOND/MINUTE/HOUR/DAY_OF_MONTH");
        }


    }

    /**
     * The HOUR case is served by adding HOUR_OF_DAY, which moves the time by the same number of
     * hours.
     */
    private Date addHours(final Date d, final int amount) {
        return addToDate(d, Calendar.HOUR_OF_DAY, amount);
    }

    private Date addMinutes(final Date d, final int amount) {
        return addToDate(d, Calendar.MINUTE, amount);
    }

    private Date addSeconds(final Date d, final int amount) {
        return addToDate(d, Calendar.SECOND, amount);
    }

    /**
     * A missing string and an empty string both count as empty.
     */
    boolean isCacheEmpty() {
        return TextUtils.isEmpty(prefs.getString("last_appconfigs", ""));
    }

    /**
     * Reads preferences only when subscribed. An empty store fails with a NullPointerException,
     * and malformed JSON fails with the JSONException.
     */
    public Single<JSONObject> get() {
        return Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(SingleEmitter<JSONObject> emmiter) throws JSONException {
                final String data = prefs.getString("last_appconfigs", "");
                if (TextUtils.isEmpty(data)) {
                    emmiter.onError(new NullPointerException("Cache data is empty"));
                } else {
                    emmiter.onSuccess(new JSONObject(data));
                }
            }
        });
    }

    /**
     * With no stored deadline the default is 0, which makes this true, so nothing stored yet
     * always counts as expired.
     */
    public boolean isExpried() {
        return (new Date()).getTime() >= prefs.getLong("hit_valid_time", 0);
    }

    /**
     * A null object is only logged and nothing stored changes; otherwise all three keys are
     * written in one apply.
     */
    public void put(final JSONObject jsonObject) {
        if (jsonObject == null) {
            Log.e("DalrezoConfCache", "input data is null!");
        } else {
            editor.putLong("last_hit_timestamp", (new Date()).getTime())
                    .putLong("hit_valid_time", computeExpiry().getTime())
                    .putString("last_appconfigs", jsonObject.toString())
                    .apply();
        }
    }
}
