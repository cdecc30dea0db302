/*
 * Starts LoadingActivity in a new task, carrying the campaign serialized under the
 * "UnionAdCampaign" extra; NEW_TASK lets a non-Activity context start it.
 */
package com.tools.unionad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tools.g3.loading.LoadingActivity;

public class LoadingLauncher {

	public static void launch(Context context, AdCampaign campaign) {
		Intent intent = new Intent(context, LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putSerializable("UnionAdCampaign", campaign);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
