package org.zalronor.crash.upload;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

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
                // The summary (crash.log) is built with the report, as the crash service will keep it.
                try {
                    sb.append(new String(report.buildDefaultReport(this).second, "UTF-8"));
                } catch (IOException e) {
                    sb.append(report.getExtraInfo().toString());
                }
            }
        }
        text.setText(sb);
        text.setTextIsSelectable(true);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
