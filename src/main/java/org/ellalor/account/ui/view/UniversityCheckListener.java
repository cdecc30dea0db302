/*
 * Stores the label of the checked radio button as the university in the dialog's education. The
 * Education is created on first use, so a choice made before any other field still has a place to
 * go. The button is found through the group's checked id.
 */
package org.ellalor.account.ui.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.ellalor.account.core.model.Education;

class UniversityCheckListener implements RadioGroup.OnCheckedChangeListener {

    final EducationDialog dialog;

    UniversityCheckListener(EducationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getCheckedRadioButtonId();
        RadioButton button = (RadioButton) dialog.findViewById(id);
        if (dialog.education == null) {
            dialog.education = new Education();
        }
        dialog.education.university = button.getText().toString();
    }
}
