package com.dalrezo.message;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of received messages, newest first: title and body of each.
 */
public class MessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (Message message : MessageCenter.get(this).getMessages()) {
            rows.add(message.getBody() == null ? message.getTitle() : message.getTitle() + "\n" + message.getBody());
        }
        ListView list = (ListView) findViewById(Util.getViewId(this, "mes_center_list"));
        TextView empty = (TextView) findViewById(Util.getViewId(this, "mes_center_empty"));
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected int layoutId() {
        return Util.getLayoutId(this, "mes_center_activity_list");
    }

    @Override
    protected String toolbarTitle() {
        return getString(Util.getStringId(this, "start_message_center"));
    }
}
