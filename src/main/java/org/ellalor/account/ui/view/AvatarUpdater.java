/*
 * Runnable posted to the UI thread that puts the decoded bitmap into the ImageView held by its
 * AvatarLoadCallback2.
 */
package org.ellalor.account.ui.view;

import android.graphics.Bitmap;

class AvatarUpdater implements Runnable {
    final AvatarLoadCallback2 owner;
    final Bitmap bitmap;

    AvatarUpdater(AvatarLoadCallback2 owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.owner.avatarView.setImageBitmap(bitmap);
    }
}
