/*
 * Receives native ad load results. On success it calls Lua function 0, hooks impression and click
 * events, fills the host view's title text and call-to-action button, and binds the ad to that
 * view. On failure it logs the error and calls function 1 if the list has one.
 */
package app.ads;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.LuaValue;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;
import org.galvalor.stark.openapi.ViewBinder;

class NativeLoadListener implements NativeAdListListener {
    final NativeAdView owner;
    final List events;

    NativeLoadListener(NativeAdView parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void onAdLoaded(NativeAd2 adApi) {
        // Function 0 is called before the null check, so Lua hears of a load even when no ad
        // object arrives.
        ArgUtils.callFunction((LuaValue)events.get(0));
        if (adApi != null) {
            adApi.setEventListener(new NativeEventForwarder(this));

            // The binder and the lookups below use the same fixed view ids, so the host
            // FrameLayout must already contain children with these ids.
            ViewBinder.Builder viewBinderBuilder = new ViewBinder.Builder(owner.getView());
            viewBinderBuilder.setTitleId(1345680);
            viewBinderBuilder.setRatingId(1345678);
            viewBinderBuilder.setCallToActionId(1345681);
            viewBinderBuilder.setAdChoicesId(1345682);
            viewBinderBuilder.setMediaId(1345679);

            ViewBinder viewBinder = viewBinderBuilder.build();
            // Needs a TextView with id 1345680 in the host view, the same id passed to setTitleId.
            // findViewById returns null if there is no such child.
            TextView titleTextView = ((FrameLayout) owner.getView()).findViewById(1345680);
            titleTextView.setText(adApi.getTitle());
            // Needs a Button with id 1345681, the call-to-action id given to the binder.
            Button actionButton = ((FrameLayout) owner.getView()).findViewById(1345681);
            actionButton.setText(adApi.getCallToAction());
            adApi.prepareView(viewBinder);
        }

    }

    @Override
    public void onAdFailed(ErrorCode adError) {
        Log.e("Scenes:UDNativeAd", "Native_onAdFail: " + adError.toString());
        if (events.size() > 1) {
            ArgUtils.callFunction((LuaValue)this.events.get(1));
        }
    }
}
