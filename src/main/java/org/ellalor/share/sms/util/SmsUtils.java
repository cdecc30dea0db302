package org.ellalor.share.sms.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ellalor.share.data.model.ContactItem;
import org.ellalor.share.sms.ui.SmsSelectContactActivity;

/**
 * Hands a share text to the messaging app, to the numbers given or for the user to choose; with
 * the address book readable, the user picks the numbers in SmsSelectContactActivity first.
 */
public class SmsUtils {

    public static void startSmsShare(Context context, String text) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            sendSms(context, text, null);
            return;
        }
        Intent intent = new Intent(context, SmsSelectContactActivity.class);
        intent.putExtra(SmsSelectContactActivity.EXTRA_SHARE_CONTENT, text);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The address book's phone numbers by the first letter of the contact's name (A to Z, "#" for
     * any other), or null when it can't be read.
     */
    public static Map<String, List<ContactItem>> loadContactsGrouped(Context context) {
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        Map<String, List<ContactItem>> grouped = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                if (TextUtils.isEmpty(name)) {
                    name = number;
                }
                String first = name.substring(0, 1).toUpperCase(Locale.US);
                String label = first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
                List<ContactItem> items = grouped.get(label);
                if (items == null) {
                    items = new ArrayList<>();
                    grouped.put(label, items);
                }
                items.add(new ContactItem(name, number, label));
            }
        } finally {
            cursor.close();
        }
        return grouped;
    }

    /** The index letters in order, "#" last. */
    public static List<String> sortedKeys(Map<String, List<ContactItem>> grouped) {
        List<String> keys = new ArrayList<>(grouped.keySet());
        Collections.sort(keys, (a, b) -> "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
        return keys;
    }

    /** Every contact, letter by letter in the order of the labels. */
    public static List<ContactItem> flattenContacts(List<String> labels, Map<String, List<ContactItem>> grouped) {
        List<ContactItem> all = new ArrayList<>();
        for (String label : labels) {
            all.addAll(grouped.get(label));
        }
        return all;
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
