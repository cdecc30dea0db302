/*
 * Sends the share text by SMS to the contacts checked in the adapter. It logs a click event first
 * and a chose-friend event after sending, then closes the activity.
 */
package org.ellalor.share.sms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.share.R;
import org.ellalor.share.data.model.ContactItem;
import org.ellalor.share.sms.util.SmsUtils;

class SendContactsClickListener implements View.OnClickListener {
    final SmsSelectContactActivity activity;

    SendContactsClickListener(SmsSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<ContactItem> selected = this.activity.adapter.getSelectedContacts();
        // The click event is logged before the empty check, so it is recorded even when nothing is
        // selected.
        if(AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "Account_share_to_SMS");
            bundle.putString("category_s", "click_send_SMS");
            AccountManager2.getAccountHandler().log(67262581, bundle);
        }
        // With no selection, a toast is shown, nothing is sent and the activity stays open.
        if(selected.isEmpty()) {
            Toast.makeText(this.activity, R.string.sms_no_select_contact, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only phone numbers are passed on, one per selected contact, in the adapter's order.
        // Duplicates are not removed.
        List<String> phones = new ArrayList();
        for(ContactItem item : selected) {
            phones.add(item.phoneNumber);
        }
        SmsUtils.sendSms(this.activity, this.activity.shareContent, phones);
        if(AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "Account_share_to_SMS");
            bundle.putString("category_s", "chose_friend");
            AccountManager2.getAccountHandler().log( 67262581, bundle);
        }
        this.activity.finish();
    }
}
