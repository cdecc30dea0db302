/*
 * Presenter side of sharing, implemented by SharePresenter: loads targets, keeps image paths,
 * shares to a chosen app and switches to the share-to-more path.
 */
package com.fennomex.camera.lite.socialshare;

import android.net.Uri;

import com.fennomex.camera.base.core.Startable;
import com.fennomex.camera.lite.socialshare.model.ShareApp;

import java.util.ArrayList;

public interface ShareView extends Startable {

    void loadShareTargets(boolean loadfilterApps, Uri ult);

    void setImagePaths(ArrayList<String> imagesFilePath);

    void shareTo(ShareApp target, String textToShow, boolean finihActivity);

    void setSingleImage(boolean singleImage);
}
