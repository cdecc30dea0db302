/*
 * Turns consent broadcasts into calls to PersonalizedAdConsent.setPersonalized. Two actions can
 * change the setting, each reading its own extras; the disagree action and any other action leave
 * it unchanged.
 */
package org.galvalor.stark.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.galvalor.stark.openapi.PersonalizedAdConsent;

public class StarkFirebsentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("fantasy.google.ad.agree".equals(action)) {
                // For dataId MDS_2001 or MDS_2003 the status extra decides: 1, which is also the
                // default when the extra is missing, turns personalized on and any other value
                // turns it off. For MDS_2002 or MDS_2004 personalized is turned off only when the
                // guide extra is true; an empty or other dataId changes nothing.
                boolean isFantasyGuide = intent.getBooleanExtra("extra_fantasy_guide", false);
                String dataId = intent.getStringExtra("extra_dataid");
                int status = intent.getIntExtra("extra_status", 1);
                if (!TextUtils.isEmpty(dataId)) {
                    if (!"MDS_2001".equals(dataId) && !"MDS_2003".equals(dataId)) {
                        if (("MDS_2002".equals(dataId) || "MDS_2004".equals(dataId)) && isFantasyGuide) {
                            PersonalizedAdConsent.setPersonalized(context, false);
                        }
                    } else if (status == 1) {
                        PersonalizedAdConsent.setPersonalized(context, true);
                    } else {
                        PersonalizedAdConsent.setPersonalized(context, false);
                    }
                }
            } else if (!"fantasy.google.ad.disagree".equals(action)) {
                if ("action.fantasy.agree".equals(action)) {
                    // Personalized is turned on only when the type is exactly "1" and the europe
                    // extra is false or missing; no case in this action turns it off.
                    String mAgreeType = intent.getStringExtra("extra_type");
                    boolean mAgreeEurope = intent.getBooleanExtra("extra_europe", false);
                    if (!TextUtils.isEmpty(mAgreeType)) {
                        if (TextUtils.equals("1", mAgreeType)) {
                            if (!mAgreeEurope) {
                                PersonalizedAdConsent.setPersonalized(context, true);
                            }

                        }
                    }
                }
            }
        }
    }
}
