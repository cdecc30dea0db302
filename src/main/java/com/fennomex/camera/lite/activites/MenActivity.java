/*
 * Main menu activity. On creation it preloads the exit ad, inflates a layout looked up by name at
 * runtime and sets up the operation buttons. Clicks are passed to those buttons, back shows the
 * exit dialog, and each resume may show an ad.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.ads.ads.ExitAdRateDialog;
import com.fennomex.camera.lite.home.AdManagerActivity;
import com.fennomex.camera.lite.home.MainOperationButtons;

import java.util.Random;

public class MenActivity extends AppCompatActivity implements View.OnClickListener {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitAdRateDialog.loadAd(this);
		setContentView(getLayoutId());
		MainOperationButtons.init(this);
	}

	private void initInterstitialOnResume() {
		// nextInt(2) yields 0 or 1 with equal odds, so about every other resume shows the ad.
		if (new Random().nextInt(2)==1) {
			AdManagerActivity.showAdResult();
		}
	}

	public int getLayoutId(){
		// Resources.getIdentifier returns 0 when no layout with that name exists in this package.
		return getResources().getIdentifier("layout_main_op1","layout",getPackageName());
	}

	@Override
	public void onBackPressed() {
		ExitAdRateDialog.show(this);
	}

	@Override
	public void onClick(final View v) {
		MainOperationButtons.onClick(this, v);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initInterstitialOnResume();
	}
}
