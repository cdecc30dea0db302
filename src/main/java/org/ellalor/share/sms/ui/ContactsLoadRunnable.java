/*
 * Loads contacts grouped by first letter into the activity, then refreshes its list and side
 * index. When none are found, it logs the event, opens an SMS with the share text and no
 * recipients, and closes the activity.
 */
package org.ellalor.share.sms.ui;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.share.data.model.ContactItem;
import org.ellalor.share.sms.util.SmsUtils;

/**
 * 联系人加载任务
 */
class ContactsLoadRunnable implements Runnable {
    final SmsSelectContactActivity activity;

    ContactsLoadRunnable(SmsSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 使用分组数据结构，支持按首字母快速索引
        Map<String, List<ContactItem>> grouped = SmsUtils.loadContactsGrouped(this.activity);
        if(grouped != null && !grouped.isEmpty()) {
            // The keys are sorted first, so the flattened list and the side bar letters follow the
            // same order.
            this.activity.indexLabels = SmsUtils.sortedKeys(grouped);
            this.activity.contacts = SmsUtils.flattenContacts(this.activity.indexLabels, grouped);
            // The adapter and side bar are updated only when they already exist. The loaded data
            // is stored on the activity either way.
            if(this.activity.adapter != null) {
                this.activity.adapter.setContacts(this.activity.contacts);
                this.activity.adapter.notifyDataSetChanged();
            }
            if(this.activity.sideBar != null) {
                this.activity.sideBar.setIndexItems(this.activity.indexLabels.toArray(new String[this.activity.indexLabels.size()]));
            }
            return;
        }
        // A null result and an empty result both reach this path.
        if(AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "SMS_permissions");
            bundle.putString("category_s", "has_SMS_permissions_no_contact");
            AccountManager2.getAccountHandler().log( 67244405, bundle);
        }
        Log.e("smsUtil", "===no contacts==== ");
        SmsUtils.sendSms(this.activity, this.activity.shareContent, null);
        this.activity.finish();
    }
}
