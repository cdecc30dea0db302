package org.zalronor.crash.upload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import app.crash.CrashReportBuilder;

/**
 * Shows what a crash report holds before the user decides to send it.
 */
public class HeraCrashDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UploadBean bean = (UploadBean) getIntent().getSerializableExtra("upload_bean");
        TextView text = new TextView(this);
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            sb.append("app: ").append(bean.appId).append('\n').append("version: ").append(bean.versionCode).append('\n');
            CrashReportBuilder report = bean.report;
            if (report != null) {
                byte[] summary = report.getMemoryStore().getBytes("crash.log");
                sb.append(summary != null ? new String(summary) : report.getExtraInfo().toString());
            }
        }
        text.setText(sb);
        text.setTextIsSelectable(true);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
