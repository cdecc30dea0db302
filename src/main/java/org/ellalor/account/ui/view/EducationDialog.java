/*
 * Centered dialog that lists education levels from the education_array resource as radio buttons
 * and, when shown, checks the one matching a stored string. The constructor inflates the layout,
 * wires the save, delete and check listeners, and builds the buttons with a gradient divider
 * between consecutive entries. Callers set the current value with setSelectedEducation before
 * show, since show scans the buttons only then. getEducation returns the package-visible education
 * field, which this class itself never assigns.
 */
package org.ellalor.account.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.ellalor.account.core.model.Education;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.util.UiUtils;

public class EducationDialog extends Dialog {
    private RadioGroup radioGroup;

    Education education;
    private String selectedEducation;

    /**
     * Defaults to the Dialog_Center style.
     */
    public EducationDialog(@NonNull Context context) {
        this(context, R.style.Dialog_Center);
    }

    public EducationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_education);
        setCanceledOnTouchOutside(false);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.img_delete).setOnClickListener(new ClearClickListener(this));

        String[] educations = context.getResources().getStringArray(R.array.education_array);
        for (int i = 0; i < educations.length; i++) {
            String education = educations[i];
            RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                    .inflate(R.layout.layout_edcation_radio, null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioGroup.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            radioButton.setText(education);
            // Shifting the index by 16 gives ids 0, 65536, 131072 and so on, so index i is id >>
            // 16.
            radioButton.setId(i << 16);
            radioButton.setLayoutParams(layoutParams);

            View view = new View(context);
            view.setPadding(UiUtils.dpToPx(context, 10f), 0, UiUtils.dpToPx(context, 10f), 0);
            view.setBackgroundResource(R.drawable.shape_gradient_line);
            LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    UiUtils.dpToPx(context, 1f));
            view.setLayoutParams(lineParam);
            // The divider goes before every button except the first, so n entries get n - 1
            // dividers; for the first entry the divider view is created but never added.
            if (i != 0)
            {
                radioGroup.addView(view);
                radioGroup.addView(radioButton);
            } else {
                radioGroup.addView(radioButton);
            }

        }
        radioGroup.setOnCheckedChangeListener(new UniversityCheckListener(this));
    }

    /**
     * Only stores the value; it takes effect at the next show().
     */
    public void setSelectedEducation(String education) {
        selectedEducation = education;
    }

    /**
     * super.show() runs first, then the first button whose text equals selectedEducation is
     * checked, which also fires the group's check listener. A null or unmatched value checks
     * nothing, and the instanceof test skips the divider views.
     */
    @Override
    public void show() {
        super.show();
        int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = radioGroup.getChildAt(i);
            if (childView instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) childView;
                if (TextUtils.equals(selectedEducation, radioButton.getText().toString())) {
                    radioButton.setChecked(true);
                    break;
                }
            }
        }
    }

    public Education getEducation() {
        return education;
    }
}
