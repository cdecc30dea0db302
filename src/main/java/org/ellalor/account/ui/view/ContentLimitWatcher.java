/*
 * Validates text typed into EditContentActivity's content field and toggles the notice text, the
 * remaining-character counter and the save button. For each edit, onTextChanged runs first and,
 * for edit types 18 and 19 only, sets the activity's shared ready flag from a character check.
 * afterTextChanged then reads ready together with limitNum and the text length to decide whether
 * saving is allowed.
 */
package org.ellalor.account.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import org.ellalor.account.ui.R;

class ContentLimitWatcher implements TextWatcher {
    final EditContentActivity activity;

    ContentLimitWatcher(EditContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only types 18 and 19 set ready here; for other types ready keeps whatever value the
        // activity gave it, and afterTextChanged ignores it for them. Type 18 checks with
        // hasIllegalChars and type 19 with hasIllegalCharsExceptUnderscore, and the notice is
        // enabled only while the text passes.
        if (activity.editType == 18) {
            String tmp = activity.contentEdit.getText().toString();
            if (!activity.hasIllegalChars(tmp)) {
                activity.noticeText.setText(R.string.notice_edit_id);
                activity.noticeText.setEnabled(true);
                activity.ready = true;
            } else {
                activity.noticeText.setText(R.string.notice_special_character_underscore);
                activity.noticeText.setEnabled(false);
                activity.ready = false;
            }

        } else if (activity.editType == 19) {
            String tmp = activity.contentEdit.getText().toString();
            if (!activity.hasIllegalCharsExceptUnderscore(tmp)) {
                activity.noticeText.setText(R.string.notice_edit_hobbies);
                activity.noticeText.setEnabled(true);
                activity.ready = true;
            } else {
                activity.noticeText.setText(R.string.notice_special_character_semicolons);
                activity.noticeText.setEnabled(false);
                activity.ready = false;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();
        // A limitNum of zero or less means no limit: the counter text is left untouched and only
        // emptiness and ready decide the save button.
        if (activity.limitNum > 0) {
            // The count can go negative when the text is longer than the limit, and the negative
            // number is shown as is.
            int num = activity.limitNum - len;
            activity.limitNumText.setText(String.valueOf(num));
            // Types 18 and 19 also need ready to be true before save is enabled.
            // Example: limitNum 20 with 5 chars shows 15 and enables save. With 21 chars it shows
            // -1 and disables save.
            if ((activity.ready || activity.editType != 19 && activity.editType != 18) && num >= 0 && len > 0) {
                activity.limitNumText.setEnabled(true);
                activity.saveButton.setEnabled(true);
            } else {
                activity.limitNumText.setEnabled(false);
                activity.saveButton.setEnabled(false);
            }
        } else {
            // Any non-empty text enables save, except that types 18 and 19 also need ready.
            if ((len > 0) && (activity.ready || (activity.editType != 19 && activity.editType != 18))) {
                activity.saveButton.setEnabled(true);
            } else {
                activity.saveButton.setEnabled(false);
            }
        }
    }
}
