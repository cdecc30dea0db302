package com.dalrezo.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of received messages, newest first, with the ad slot the host app's AdLoader fills.
 */
public class MessageListActivity extends BaseActivity {
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = (RecyclerView) findViewById(Util.getViewId(this, "mes_center_list"));
        final View empty = findViewById(Util.getViewId(this, "mes_center_empty"));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        adapter.setOnNumberItemChangedListener(new MessageAdapter.OnNumberItemChangedListener() {
            @Override
            public void empty() {
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void fill() {
                empty.setVisibility(View.GONE);
            }
        });
        list.setAdapter(adapter);
        AdLoader adLoader = MessageCenter.get(this).getAdLoader();
        if (adLoader != null) {
            adLoader.load((ViewGroup) findViewById(Util.getViewId(this, "mes_center_ad_container")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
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
