/*
 * View side of sharing: accept, from Callback2, receives the presenter, and showShareTargets
 * displays the targets it is handed.
 */
package com.fennomex.camera.lite.socialshare;

import com.fennomex.camera.base.core.Callback2;
import com.fennomex.camera.lite.socialshare.model.ShareApp;

import java.util.ArrayList;

public interface ShareTargetsView extends Callback2<ShareView> {

    /**
     * Show share targets
     */
    void showShareTargets(ArrayList<ShareApp> targets);

}
