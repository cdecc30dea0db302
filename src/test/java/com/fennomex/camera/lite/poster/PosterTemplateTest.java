package com.fennomex.camera.lite.poster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.EditTaps;

import com.fennomex.camera.lite.poster.model.PosterComposer;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.fennomex.camera.lite.poster.model.PosterModelLoader;
import com.fennomex.camera.lite.poster.model.PosterPhoto;
import com.fennomex.camera.lite.poster.view.PosterScrollView;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bundled poster templates load, and a photo is placed into a template's photo frame. */
@RunWith(RobolectricTestRunner.class)
public class PosterTemplateTest {

    @Test
    public void templateLoadsAndPlacesPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        List<PosterModel> posters = PosterModelLoader.loadLocalPosters(context);
        assertEquals(3, posters.size());
        assertTrue(posters.get(0).isEmptyPoster());
        PosterModel frame = posters.get(1);
        assertEquals("frame", frame.name);
        assertEquals(1, frame.photoAmount);
        assertEquals(3, frame.ratio.getX());
        assertEquals(4, frame.ratio.getY());

        // survives a parcel round trip (the creators read it back)
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PosterModel copy = PosterModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(frame.posterPhotos.get(0).getFrameRect(), copy.posterPhotos.get(0).getFrameRect());
        assertEquals("Hello", copy.posterTexts.get(0).defaultText);

        // a 400x200 photo placed at output width 600 (scale 2): frame 60,60-540,600, photo covers it, centred
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        PosterPhoto slot = frame.posterPhotos.get(0);
        float scale = PosterComposer.scaleFor(frame, 600);
        assertEquals(2f, scale, 0f);
        Matrix m = PosterComposer.photoMatrix(slot, photo.getWidth(), photo.getHeight(), scale);
        RectF placed = new RectF(0, 0, 400, 200);
        m.mapRect(placed);
        RectF target = PosterComposer.frameRect(slot, scale);
        assertTrue(placed.contains(target));
        assertEquals(target.centerX(), placed.centerX(), 0.01f);
        assertEquals(target.centerY(), placed.centerY(), 0.01f);
        assertEquals(target.height(), placed.height(), 0.01f);

        Bitmap poster = PosterComposer.compose(context, frame, Collections.singletonList(photo), 600);
        assertEquals(600, poster.getWidth());
        assertEquals(800, poster.getHeight());
        Bitmap round = PosterComposer.compose(context, posters.get(2), Collections.singletonList(photo), 300);
        assertEquals(300, round.getHeight());

        // the poster strip lists the same templates and cycles through them, skipping the empty one
        PosterModel.sPosterModuleList = null;
        PosterScrollView strip = new PosterScrollView(context, null);
        final PosterModel[] chosen = new PosterModel[1];
        strip.setData(model -> chosen[0] = model);
        strip.selectNext();
        strip.selectedPoster = PosterModel.getAllLocalPoster().get(2);
        strip.selectNext();
        assertEquals(1, chosen[0].id);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void emptyPosterClosesTheStrip() throws InterruptedException {
        PosterModel.sPosterModuleList = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosterScrollView strip = new PosterScrollView(activity, null);
        final PosterModel[] chosen = new PosterModel[1];
        strip.setData(model -> chosen[0] = model);
        activity.setContentView(strip);
        shadowOf(Looper.getMainLooper()).idle();

        // the first thumbnail is the empty poster, the strip's close button
        RecyclerView list = strip.findViewById(R.id.list_view);
        EditTaps.touch(list.getChildAt(0).findViewById(R.id.poster_View));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, strip.getVisibility());
        assertTrue(chosen[0].isEmptyPoster());
    }
}
