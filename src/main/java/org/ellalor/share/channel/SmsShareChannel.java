/*
 * Passes the builder's combined text to SmsUtils.startSmsShare. An empty text sends nothing, and
 * activity results are ignored.
 */
package org.ellalor.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import org.ellalor.share.ShareManager;

public class SmsShareChannel implements ShareChannel{

    ShareManager.Builder builder;

    public SmsShareChannel(ShareManager.Builder builder){
        this.builder = builder;
    }

    @Override
    public void share() throws Exception {
        // Uses the same buildText as the other channels, so title, description and link arrive as
        // one message.
        String text = builder.buildText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        org.ellalor.share.sms.util.SmsUtils.startSmsShare(builder.context, text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //NOOP
    }
}
