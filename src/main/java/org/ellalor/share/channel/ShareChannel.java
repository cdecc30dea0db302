/*
 * One way of sending a share, with activity results forwarded back to it.
 */
package org.ellalor.share.channel;

import android.content.Intent;

public interface ShareChannel {

    void share() throws Exception;

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
