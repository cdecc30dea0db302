package app.ads;

import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.e.a.s;
import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.B;
import org.galvalor.stark.openapi.p;

class NativeLoadListener implements org.galvalor.stark.openapi.s {
    final NativeAdView owner;
    final List events;

    NativeLoadListener(NativeAdView parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void a(p adApi) {
        // Index 0 fires even when adApi is null; the list is never empty.
        ArgUtils.callFunction((s)events.get(0));
        if (adApi != null) {
            adApi.a(new NativeEventForwarder(this));

            // The ids given to the binder must match the lookups below: 1345680 is the title and
            // 1345681 the action button.
            B.Builder viewBinderBuilder = new B.Builder(owner.getView());
            viewBinderBuilder.f(1345680);
            viewBinderBuilder.d(1345678);
            viewBinderBuilder.b(1345681);
            viewBinderBuilder.a(1345682);
            viewBinderBuilder.c(1345679);

            B viewBinder = viewBinderBuilder.a();
            // The owner's view must be a FrameLayout that already contains these ids, or the cast
            // or the setText call fails.
            TextView titleTextView = ((FrameLayout) owner.getView()).findViewById(1345680);
            titleTextView.setText(adApi.j());
            Button actionButton = ((FrameLayout) owner.getView()).findViewById(1345681);
            actionButton.setText(adApi.e());
            // The binder is applied after both texts are set.
            adApi.a(viewBinder);
        }

    }

    @Override
    public void a(b_2 adError) {
        Log.e("Scenes:UDNativeAd", "Native_onAdFail: " + adError.toString());
        if (events.size() > 1) {
            ArgUtils.callFunction((s)this.events.get(1));
        }
    }
}
