/*
 * Membership centre screen with a back button and a contact link. Companion.start launches it with
 * the caller's source in the from_source extra. onCreate reads that extra, reports a
 * membership_page event with it (an empty string when absent) and registers the activity as the
 * click listener for both views. onClick is gated by ThrottleUtils.shouldAcceptTap, so taps the
 * throttle refuses are dropped. Views are found through findCachedViewById, which keeps each
 * looked-up view in a HashMap keyed by its id.
 */
package com.fennomex.camera.lite.credit.member;

import com.fennomex.camera.lite.credit.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.router.Navigator;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MemberCentreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared Companion instance through which callers start this screen.
     */
    public static final MemberCentreActivity.Companion companion = new MemberCentreActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Null when the activity was launched without the extra; event calls replace it with an empty
     * string.
     */
    private String fromSource;
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.screen_member_center;
    }

    @Override
    public void onClick(View v) {
        if (ThrottleUtils.shouldAcceptTap()) {
            Integer clickedId;
            if (v != null) {
                clickedId = v.getId();
            } else {
                clickedId = null;
            }

            int backId = R.id.top_back;
            // A null view, or any id other than top_back, falls through to the contact check. An
            // id that matches neither button is ignored.
            if (clickedId == null || clickedId.intValue() != backId) {
                int contactId = R.id.contact_us;
                if (clickedId != null && clickedId.intValue() == contactId) {
                    LogSink logSink = CreditManager.instance.getWatcher();
                    if (logSink != null) {
                        logSink.logEventWithValue("question_email_btn", "membership_page");
                    }

                    // The analytics event is sent before navigating. The value 2 is passed to
                    // openContractUs unchanged.
                    Navigator.companion.openContractUs((Context) this, 2);
                }
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String source = null;
        if (intent != null) {
            source = intent.getStringExtra("from_source");
        }

        this.fromSource = source;
        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            String from = this.fromSource;
            logSink.reportEvent("membership_page", from == null ? "" : from);
        }

        View.OnClickListener listener = (View.OnClickListener) this;
        ((ImageView) this.findCachedViewById(R.id.top_back)).setOnClickListener(listener);
        ((TextView) this.findCachedViewById(R.id.contact_us)).setOnClickListener(listener);
    }

    /**
     * Creates the map on first use. A null result from findViewById is stored, but get then
     * returns null for it too, so the lookup is simply repeated on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    public static final class Companion {
        public final void start(Context context, String fromSource) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Both arguments must be non-null. The source travels as the from_source extra that
            // onCreate reads back.
            Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
            Intent intent = new Intent(context, MemberCentreActivity.class);
            intent.putExtra("from_source", fromSource);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
