package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.content.Intent;


import androidx.core.graphics.ColorUtils;

import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.square.activity.MomentReportActivity;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;
import com.fennomex.camera.lite.square.views.MomentCardView;
import com.fennomex.camera.lite.ugc.views.report.ReportItemTypeView;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import standin.CommunityStandInServer;

/**
 * Under the app: the report entry of a moment card's more menu in the
 * square opens MomentReportActivity, which sends the chosen reason to the community stand-in,
 * which then drops the moment from its lists, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentReportScreenStandInTest {
    private CommunityStandInServer server;
    private String base;

    @Before
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reportFromTheSquaresCardRemovesTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");
        ActivityController<MomentReportActivity> controller = openReport();
        // What the report view hands on when the user picks the first reason and submits.
        controller.get().onSubmit(0, "spam");
        waitForFinish(controller.get());
        assertEquals(1, server.reports().size());
        assertEquals(momentId, server.reports().get(0).getLong("id"));
        assertEquals("1", server.reports().get(0).optString("type"));
    }

    /**
     * The submit bar shows its word, the reasons' titles read on their grounds in both
     * states, a chosen reason looks unlike the others, and a finger's tap on submit sends the form.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerFillsAndSubmitsTheReportForm() throws Exception {
        long momentId = server.addMoment(server.addMission("Blue hour", "Photos at dusk"), "7", "Ann", base + "files/a.jpg");
        MomentReportActivity page = openReport().get();
        TextView submit = page.findViewById(R.id.submit_view);
        assertTrue("the submit bar shows no word", submit.getText().toString().trim().length() > 0);
        assertReads(submit, submit);
        List<ReportItemTypeView> reasons = new ArrayList<>();
        collect(page.findViewById(R.id.report_choose_view), ReportItemTypeView.class, reasons);
        EditTaps.touch(reasons.get(0));
        reasons.clear();
        collect(page.findViewById(R.id.report_choose_view), ReportItemTypeView.class, reasons);
        ReportItemTypeView chosen = reasons.get(0).getType() == 0 ? reasons.get(0) : reasons.get(1);
        ReportItemTypeView other = chosen == reasons.get(0) ? reasons.get(1) : reasons.get(0);
        TextView chosenTitle = chosen.findViewById(R.id.item_title_view);
        TextView otherTitle = other.findViewById(R.id.item_title_view);
        assertReads(chosenTitle, chosen);
        assertReads(otherTitle, other);
        assertTrue("a chosen reason looks like the others",
                ColorUtils.calculateContrast(ground(chosen), ground(other)) >= 1.5);
        int[] fields = {R.id.contact_name, R.id.contact_info, R.id.copyright_owner, R.id.description_info};
        for (int id : fields) {
            ((EditText) page.findViewById(id).findViewById(R.id.input_edit_text)).setText("Ann's photo");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertReads(submit, submit);
        EditTaps.touch(submit);
        waitForFinish(page);
        assertEquals(1, server.reports().size());
        assertEquals(momentId, server.reports().get(0).getLong("id"));
        assertEquals("1", server.reports().get(0).optString("type"));
    }

    /** Opens the report page as the app does: the report entry of a moment card's more menu in the square. */
    private ActivityController<MomentReportActivity> openReport() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("square_main"));
        ActivityController<SquareMainActivity> square = Robolectric.buildActivity(SquareMainActivity.class,
                DeepLinkRouter.INSTANCE.resolveIntent(RuntimeEnvironment.getApplication(), link)).setup();
        List<MomentCardView> cards = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (cards.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            collect(square.get().findViewById(R.id.recycler_view), MomentCardView.class, cards);
        }
        assertTrue("the square shows no moment", !cards.isEmpty());
        // someone else's moment: the card's more menu holds only "report" (position 0)
        cards.get(0).onItemClick(0);
        Intent opened = shadowOf(square.get()).getNextStartedActivity();
        assertEquals(MomentReportActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MomentReportActivity> controller = Robolectric.buildActivity(MomentReportActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void waitForFinish(Activity page) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the report page stays open", page.isFinishing());
    }

    /** The word reads at 3:1 or better on the middle pixel of the ground's background image. */
    private static void assertReads(TextView word, View ground) {
        double contrast = ColorUtils.calculateContrast(word.getCurrentTextColor(), ground(ground));
        assertTrue(word.getText() + " reads at " + contrast + ":1", contrast >= 3);
    }

    private static int ground(View view) {
        Bitmap image = ((BitmapDrawable) view.getBackground()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
