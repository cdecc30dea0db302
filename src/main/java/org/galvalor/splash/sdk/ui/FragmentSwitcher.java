/*
 * Maps an ad model's type name to a splash fragment and replaces the content of the given
 * container with it. Native ads get one of two layouts depending on the SDK config flag. Brand,
 * interstitial, event, update and welcome types each map to a single fragment class. A type with
 * no branch, such as ALL_AD, shows nothing.
 */
package org.galvalor.splash.sdk.ui;

import android.app.FragmentManager;
import android.content.Context;

import org.galvalor.splash.sdk.config.SdkConfig;
import org.galvalor.splash.sdk.fragment.BaseSplashFragment;
import org.galvalor.splash.sdk.fragment.BottomSplashFragment;
import org.galvalor.splash.sdk.fragment.DefaultNativeFragment;
import org.galvalor.splash.sdk.fragment.EventSplashFragment;
import org.galvalor.splash.sdk.fragment.NativeSplashFragment;
import org.galvalor.splash.sdk.fragment.UpdateFragment;
import org.galvalor.splash.sdk.fragment.WelcomeFragment;
import org.galvalor.splash.sdk.fragment.WelcomeSplashFragment;
import org.galvalor.splash.sdk.ui.model.AdModel;
import org.galvalor.splash.sdk.ui.type.AdType;

public class FragmentSwitcher {

    public static void showFragment(Context context, AdModel adModel, int containerViewId,FragmentManager fm) {

        BaseSplashFragment splashFragment = null;
        // This compares AdType.name, which the model subclasses return from getAdType, not the
        // short code used in policy strings.
        if (AdType.BRAND_AD.name.equals(adModel.getAdType())) {
            splashFragment = new NativeSplashFragment();
        }else if (AdType.NATIVE_AD.name.equals(adModel.getAdType())) {
            if (SdkConfig.getInstance(context).isNewLayoutEnabled()){
                splashFragment = new BottomSplashFragment();
            }else {
                splashFragment = new DefaultNativeFragment();
            }

        }else if (AdType.INTERSTITIAL_AD.name.equals(adModel.getAdType())){
            splashFragment = new WelcomeSplashFragment();
        }else if (AdType.EVENT.name.equals(adModel.getAdType())){
            splashFragment = new EventSplashFragment();
        }else if (AdType.UPDATE.name.equals(adModel.getAdType())){
          splashFragment = new UpdateFragment();
        }else if (AdType.WELCOME.name.equals(adModel.getAdType())){
          splashFragment = new WelcomeFragment();
        }

        if(splashFragment == null){
            return;
        }
        try{
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state. Any exception from the transaction is caught and nothing is shown.
            fm.beginTransaction().replace(containerViewId,splashFragment).commitAllowingStateLoss();
        }catch (Exception e){

        }
    }
}
