package com.fennomex.camera.lite.collage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.fennomex.camera.lite.collage.model.Collage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J8 classic collage: the templates of assets/template_collage_data.json are picked by photo count,
 * and a template preview draws one box per cell.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTemplateTest {

    @Test
    public void fourPhotoTemplatesAreLoadedAndDrawn() {
        List<Collage> four = Collage.getCollageListForImage(4);
        List<String> names = new ArrayList<>();
        for (Collage c : four) names.add(c.name);
        assertEquals("[four_grid, four_columns, one_big_three_bottom]", names.toString());

        CollageImageView view = new CollageImageView(RuntimeEnvironment.getApplication());
        view.setCollage(four.get(0));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredHeight());
        view.layout(0, 0, 300, 300);
        Bitmap out = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        assertEquals(Color.LTGRAY, out.getPixel(75, 75));
        assertEquals(Color.LTGRAY, out.getPixel(225, 225));
        // the gap between the cells stays clear
        assertEquals(0, out.getPixel(150, 75));
    }
}
