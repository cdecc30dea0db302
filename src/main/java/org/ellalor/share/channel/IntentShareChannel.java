package org.ellalor.share.channel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import org.ellalor.share.R;
import org.ellalor.share.ShareManager;

public class IntentShareChannel implements ShareChannel {

    ShareManager.Builder builder;

    public IntentShareChannel(ShareManager.Builder builder) {
        this.builder = builder;
    }

    /**
     * Sends ACTION_SEND with the built text, and nothing when that text is empty. mimeType
     * defaults to text/plain. A set packageName targets that app directly; otherwise the system
     * chooser is shown. Throws ActivityNotFoundException when no app can handle the intent;
     * all other exceptions are caught here.
     */
    @Override
    public void share() throws Exception {
        try {
            String text = builder.buildText();
            if (TextUtils.isEmpty(text)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            if (TextUtils.isEmpty(builder.mimeType)) {
                intent.setType("text/plain");
            } else {
                intent.setType(builder.mimeType);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, builder.title);
            intent.putExtra(Intent.EXTRA_TEXT, text);

            if (builder.streamUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, builder.streamUri);
            }
            // Required because builder.context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(builder.packageName)) {
                intent.setPackage(builder.packageName);
                builder.context.startActivity(intent);
            } else {
                String title = builder.context.getString(R.string.share);
                builder.context.startActivity(Intent.createChooser(intent, title));
            }

        } catch (ActivityNotFoundException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
