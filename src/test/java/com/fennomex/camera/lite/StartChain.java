package com.fennomex.camera.lite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the start chain shared by the start tests: the guide's start button and the next started screen. */
final class StartChain {
    static final String SPLASH = "com.fennomex.camera.lite.activites.CameraSplashActivity";
    static final String SPLASH_AD = "org.galvalor.splash.sdk.activity.SplashMainActivity";
    static final String HOME = "com.fennomex.camera.lite.activites.MenActivity";

    private StartChain() {
    }

    /** The view of {@code activity} with the app's id {@code name}, or null. */
    static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /** The next activity the running code started, from the activity or the application. */
    static Intent nextStarted(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** Shows the guide's content (the window gains focus), lets its animation run and taps its start button. */
    static Intent agreeInGuide(Activity guide) {
        guide.onWindowFocusChanged(true);
        AppStarter.idle();
        View start = find(guide, "btn_start");
        if (start == null || start.getVisibility() != View.VISIBLE) {
            throw new AssertionError("the guide shows no start button");
        }
        start.performClick();
        AppStarter.idle();
        return nextStarted(guide);
    }

    /** From the launcher through the guide (and the splash screen, when it is on) to the home screen. */
    static Activity launchToHome() {
        AppStarter starter = new AppStarter();
        Activity launcher = starter.start(1);
        if (!SPLASH.equals(launcher.getClass().getName())) {
            throw new AssertionError("launcher is " + launcher.getClass().getName());
        }
        Intent next = agreeInGuide(launcher);
        Activity current = launcher;
        for (int i = 0; i < 3 && next != null; i++) {
            current = AppStarter.launch(next);
            AppStarter.idle();
            if (HOME.equals(current.getClass().getName())) {
                return current;
            }
            next = nextStarted(current);
        }
        return current;
    }
}
