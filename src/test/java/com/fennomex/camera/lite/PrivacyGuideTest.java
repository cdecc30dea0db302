package com.fennomex.camera.lite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.core.FantasyCore;
import com.zalrelin.core.FantasyUtils;
import com.zalrelin.guide.splash.BaseGuide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy guide on its own host (FantasyRouter), with the guide library set up as the app
 * sets it up: the logo animation, then the privacy text and the start button, which stores the
 * agreement and opens the app's next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideTest {
    static final String NEXT = "com.dalrezo.message.MessageListActivity";
    final List<String> events = new ArrayList<>();
    String next = NEXT;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        FantasyCore.getInstance().init(app, new FantasyCore.Builder() {
            @Override public void logEvent(int eventId, Bundle bundle) { events.add(bundle.getString("action")); }
            @Override public int getMode() { return 2; }
            @Override public boolean isEnabled() { return true; }
            @Override public boolean isChannelFlagOff() { return false; }
            @Override public boolean isSplashSettingOn() { return false; }
            @Override public String getChannelId() { return "test"; }
            @Override public String getPackageName(Context context) { return context.getPackageName(); }
            @Override public Map<String, Integer> getConfigMap() { return null; }
            @Override public String getMainActivityName() { return next; }
            @Override public String getSplashActivityName() { return null; }
            @Override public String getSettingActivityName() { return null; }
            @Override public FantasyCore.SplashUI getSplashUI() { return null; }
        });
    }

    @Test
    public void startButtonAgreesAndOpensTheNextScreen() {
        Intent launch = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.zalrelin.guide.activity.FantasyRouter");
        Activity guide = AppStarter.launch(launch);
        assertFalse(FantasyUtils.isPrivacyAgreed(guide));
        Intent next = StartChain.agreeInGuide(guide);
        TextView privacy = (TextView) StartChain.find(guide, "tv_privacy_content");
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // The agreement line links the terms and the privacy policy.
        Spanned text = (Spanned) privacy.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals(BaseGuide.buildPolicyUrl(guide, "9"), links[0].getURL());
        assertEquals(BaseGuide.buildPolicyUrl(guide, "7"), links[1].getURL());
        assertTrue(text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).length() > 0);
        assertTrue(FantasyUtils.isPrivacyAgreed(guide));
        assertNotNull(next);
        assertEquals(NEXT, next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(events.toString(), events.contains("create"));
    }

    @Test
    public void startButtonWithAnUnloadableNextScreenClosesTheGuideWithoutCrashing() {
        next = "com.dalrezo.message.NoSuchActivity";
        Application app = RuntimeEnvironment.getApplication();
        Activity guide = AppStarter.launch(new Intent().setClassName(app, "com.zalrelin.guide.activity.FantasyRouter"));
        Intent started = StartChain.agreeInGuide(guide);
        assertTrue(FantasyUtils.isPrivacyAgreed(guide));
        // Nothing is started: an intent naming no activity throws activity-not-found on a device.
        assertNull(started);
        assertTrue(guide.isFinishing());
    }
}
