package org.solrirel.libexportedwebview.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.solrirel.libexportedwebview.widgets.BrowserProgressBar;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web view loads a page from a local file, follows its load and routes links. */
@RunWith(RobolectricTestRunner.class)
public class SolrirelWebViewTest {

    @Test
    public void loadsALocalPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File page = new File(activity.getCacheDir(), "activities.html");
        try (FileWriter w = new FileWriter(page)) {
            w.write("<html><body><h1>Activities</h1></body></html>");
        }
        SolrirelWebView webView = new SolrirelWebView(activity);
        BrowserProgressBar progress = new BrowserProgressBar(activity);
        View error = new View(activity);
        webView.setProgressBar(progress);
        webView.setErrorView(error);
        final String[] finished = new String[1];
        webView.setBrowserCallback(new BrowserCallback() {
            @Override public void onPageFinished(WebView view, String url) { finished[0] = url; }
        });
        activity.setContentView(webView);

        String url = "file://" + page.getAbsolutePath();
        webView.loadUrl(url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The platform reports the load to the view's own clients.
        webView.getSolrirelWebViewCient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        webView.getSolrirelWebViewCient().onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(url, finished[0]);

        // Web and file links load in place; other schemes are handed to the app that opens them.
        assertFalse(webView.getSolrirelWebViewCient().shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertTrue(webView.getSolrirelWebViewCient().shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());

        // A page's confirm() is asked in a dialog; "yes" confirms it.
        final boolean[] confirmed = new boolean[1];
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.getClassLoader(), new Class[]{receiverType},
                (proxy, m, args) -> {
                    if (m.getName().equals("onJsResultComplete")) {
                        confirmed[0] = ((android.webkit.JsResult) args[0]).getResult();
                    }
                    return null;
                });
        android.webkit.JsResult result = org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsResult.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(receiverType, receiver));
        assertTrue(webView.getSolrirelWebChromeClient().onJsConfirm(webView, url, "Leave the page?", result));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }

    @Test
    public void unlabelledPermissionRequestIsAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolrirelWebView webView = new SolrirelWebView(activity);
        final boolean[] denied = new boolean[1];
        // A page asks for MIDI, a resource the prompt has no words for: it is denied, not left waiting.
        webView.getSolrirelWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse("https://example.org/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_MIDI_SYSEX}; }
            @Override public void grant(String[] resources) { }
            @Override public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
    }

    @Test
    public void acceptedPermissionGrantsWhatTheDialogNamed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolrirelWebView webView = new SolrirelWebView(activity);
        final String[][] granted = new String[1][];
        // A page asks for the camera, the microphone, protected media and MIDI; the user accepts.
        webView.getSolrirelWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse("https://example.org/"); }
            @Override public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE, RESOURCE_PROTECTED_MEDIA_ID, RESOURCE_MIDI_SYSEX};
            }
            @Override public void grant(String[] resources) { granted[0] = resources; }
            @Override public void deny() { }
        });
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String asked = ((android.widget.TextView) ask.findViewById(org.solrirel.libexportedwebview.R.id.search_web_permission_desc)).getText().toString();
        ask.findViewById(org.solrirel.libexportedwebview.R.id.search_web_permission_confirm).performClick();
        assertEquals("https://example.org/ Use your camera, Use your microphone, Play protected content", asked);
        assertEquals(java.util.Arrays.asList(android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE, android.webkit.PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID),
                java.util.Arrays.asList(granted[0]));
    }
}
