package org.ellalor.share.sms.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.share.R;
import org.ellalor.share.data.model.ContactItem;

/**
 * Picks the address book's numbers an SMS share goes to: contacts by index letter, a side bar of
 * the letters, a back and a send button.
 */
public class SmsSelectContactActivity extends Activity {
    public static final String EXTRA_SHARE_CONTENT = "share_content";

    String shareContent;
    List<String> indexLabels;
    List<ContactItem> contacts;
    ContactSelectAdapter adapter;
    IndexSideBar sideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sms_select_contact);
        shareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT);

        final RecyclerView list = (RecyclerView) findViewById(R.id.sms_contact_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#1F000000"), 1));
        adapter = new ContactSelectAdapter();
        list.setAdapter(adapter);

        sideBar = (IndexSideBar) findViewById(R.id.sms_index_bar);
        sideBar.setOnIndexSelectedListener(label -> {
            int position = adapter.positionOf(label);
            if (position >= 0) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        findViewById(R.id.sms_back).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.sms_send).setOnClickListener(new SendContactsClickListener(this));
        list.post(new ContactsLoadRunnable(this));
    }

    @Override
    public void onBackPressed() {
        trackBackClick();
        super.onBackPressed();
    }

    void trackBackClick() {
        if (AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "Account_share_to_SMS");
            bundle.putString("category_s", "click_back");
            AccountManager2.getAccountHandler().log(67262581, bundle);
        }
    }
}
