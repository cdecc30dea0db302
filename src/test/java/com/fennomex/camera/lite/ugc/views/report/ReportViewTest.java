package com.fennomex.camera.lite.ugc.views.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report form sends the chosen cause and the description only once they are filled in. */
@RunWith(RobolectricTestRunner.class)
public class ReportViewTest {

    @Test
    public void submitsChosenCauseWithDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportView view = new ReportView(activity, null);
        activity.setContentView(view);
        final Object[] sent = new Object[2];
        view.setSubmitListener(new ReportView.OnSubmitListener() {
            @Override
            public void onSubmit(int type, String value) {
                sent[0] = type;
                sent[1] = value;
            }
        });

        // nothing chosen: the button shows the warning instead of sending
        view.findViewById(R.id.submit_view).performClick();
        assertNull(sent[0]);

        ReportChooseView chooseView = view.findViewById(R.id.report_choose_view);
        chooseView.onCategoryClick(1);
        ReportInputView description = view.findViewById(R.id.description_info);
        ((EditText) description.findViewById(R.id.input_edit_text)).setText("offensive picture");
        view.findViewById(R.id.submit_view).performClick();

        assertEquals(chooseView.getChooseType(), sent[0]);
        assertTrue(((String) sent[1]).contains("Description:offensive picture"));
    }
}
