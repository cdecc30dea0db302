package com.fennomex.camera.lite.faceswap;

import android.util.Log;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;

public final class CreditChangeHandler implements CreditManager2.CreditChangeListener {
    final FaceSwapEditActivity activity;
    final CoinsAmountView coinsView;

    @Override
    public void onCreditChanged(int lastCreditAmount, int variableNum, boolean showAnimation) {
        if (FaceSwapEditActivity.isDebug(this.activity)) {
            Log.d(FaceSwapEditActivity.getTag(this.activity), "onCreditChange: " + variableNum);
        }
        // When showAnimation is true the view animates from lastCreditAmount to variableNum.
        // Otherwise any running animation stops and the total is reread from CreditManager2.
        if (showAnimation) {
            this.coinsView.showFlyAnimation(lastCreditAmount, variableNum, false);
            return;
        }
        this.coinsView.cancelAnimations();
        this.coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
    }

    CreditChangeHandler(FaceSwapEditActivity activity, CoinsAmountView coinsAmountView) {
        this.activity = activity;
        this.coinsView = coinsAmountView;
    }
}
