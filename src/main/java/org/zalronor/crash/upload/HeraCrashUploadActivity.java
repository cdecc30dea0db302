package org.zalronor.crash.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.crash.CrashPrefs;
import app.crash.components.CrashComponents;

import org.zalronor.crash.R;

/**
 * Asks the user whether to send the crash report. Either way the crash service keeps it; it is sent
 * only once the user has agreed (here with "Send", or later in the privacy settings).
 */
public class HeraCrashUploadActivity extends Activity {
    private AlertDialog prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UploadBean bean = (UploadBean) getIntent().getSerializableExtra("upload_bean");
        prompt = new AlertDialog.Builder(this)
                .setTitle(R.string.cr_title)
                .setMessage(R.string.cr_upload_description)
                .setPositiveButton(R.string.cr_btn_upload, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CrashPrefs.setPrivacyAgreedSync(HeraCrashUploadActivity.this, true);
                        handOver(bean);
                    }
                })
                .setNeutralButton(R.string.cr_btn_detail, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent details = new Intent(HeraCrashUploadActivity.this, CrashComponents.getDetailsActivityClass());
                        details.putExtra("upload_bean", bean);
                        startActivity(details);
                    }
                })
                .setNegativeButton(R.string.cr_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handOver(bean);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handOver(bean);
                    }
                })
                .show();
    }

    /** Back from the report's details, the user still chooses to send or keep it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        prompt.show();
    }

    private void handOver(UploadBean bean) {
        Intent service = new Intent(this, CrashComponents.getServiceClass());
        service.putExtra("upload_bean", bean);
        startService(service);
        finish();
    }
}
