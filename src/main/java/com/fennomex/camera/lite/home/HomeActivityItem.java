/*
 * Plain data holder for one home card; the adapter hands its int text fields, content and listener
 * straight to the card view's setters.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.home.view.HomeActivityItemView;

public class HomeActivityItem {
    public int itemType;
    public int titleText;
    public int summaryText;
    public int buttonText;
    public int contentResId;
    public String contentText;
    public boolean showMedal;
    public HomeActivityItemView.IClickItemListener clickListener;
}
