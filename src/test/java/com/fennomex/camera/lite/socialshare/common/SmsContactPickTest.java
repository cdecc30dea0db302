package com.fennomex.camera.lite.socialshare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.activites.ActivitiesActivity;
import com.fennomex.camera.lite.activites.DeepLinkActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.ellalor.activity.EllalorBrowserView;
import org.ellalor.share.sms.ui.SmsSelectContactActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A campaign page's SMS share with the address book readable: the contact picker lists the
 * contacts under their letters, and the one picked gets the share text in the messaging app.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsContactPickTest {

    /** The device's address book. */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "+15550001"});
            cursor.addRow(new Object[]{"Bob", "+15550002"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedContactGetsTheShareText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        File file = new File(app.getFilesDir(), "campaign.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<html><body>Campaign</body></html>".getBytes("UTF-8"));
        }
        String pageUrl = Uri.fromFile(file).toString();
        Uri link = Uri.parse("xapplink://com.photoeditor.cutpaste/activities").buildUpon()
                .appendQueryParameter("extra_title", "Campaign").appendQueryParameter("extra_url", pageUrl).build();
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        WebView webView = ((EllalorBrowserView) screen.findViewById(com.photoeditor.cutpaste.R.id.lite_browser_view)).getWebView();
        String token = ShareSheetTest.pageCalls(webView, pageUrl, "", "__jsExec_init__:");
        ShareSheetTest.pageCalls(webView, pageUrl, "{\"sharePackage\":\"sms\",\"shareTitle\":\"Join \",\"shareContent\":\"the party\","
                + "\"shareLink\":\"http://x.example/1\"}", "__jsExec__:[" + token + ",\"reward\",\"share\",\"share1\"]");
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(app).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(SmsSelectContactActivity.class.getName(), picker.getComponent().getClassName());
        SmsSelectContactActivity pick = Robolectric.buildActivity(SmsSelectContactActivity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pick.findViewById(org.ellalor.share.R.id.sms_contact_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // rows: "A", Ann, "B", Bob
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        pick.findViewById(org.ellalor.share.R.id.sms_send).performClick();

        Intent sms = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+15550002", Uri.decode(sms.getData().toString()));
        assertEquals("Join the party( http://x.example/1 )", sms.getStringExtra("sms_body"));
        assertTrue(pick.isFinishing());
    }
}
