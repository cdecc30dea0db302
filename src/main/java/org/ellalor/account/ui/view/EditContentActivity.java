/*
 * Edit screen that returns one edited value to its caller through setResult. readPageFrom reads
 * the extras, applies the theme and picks a layout by edit_type: 19 edits a hobby list, 21 two
 * education fields, 22 four address fields, and any other type a single content field. initViews
 * binds the views for that layout, initData attaches click and text listeners, and initListeners
 * fills in the incoming values and queues the keyboard runnable. Each of these steps uses fields
 * set by the one before it. saveAndFinish packs the trimmed input into the result Intent, under a
 * key chosen by the same edit type.
 */
package org.ellalor.account.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.model.Address;
import org.ellalor.account.core.model.Education;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.util.UiUtils;

public class EditContentActivity extends SDKActivity  {

    private TextView titleText;
    /**
     * Character limit read from limit_num. initViews uses its sign to set the line count and the
     * counter's visibility.
     */
    int limitNum;
    private String title;
    private String content;
    EditText contentEdit;
    Button saveButton;
    private ImageView backIcon;
    /**
     * Underline backgrounds, one per input field of the current layout.
     */
    LayerDrawable background;
    LayerDrawable background2;
    LayerDrawable background3;
    LayerDrawable background4;
    int themeId;

    private List<String> hobbies;
    private Education education;

    /**
     * Selects the layout, fields, listeners and result key. readPageFrom defaults it to 16 when
     * the extra is absent.
     */
    int editType;
    InputMethodManager inputMethodManager;

    private EditText universityEdit;
    private EditText highSchoolEdit;
    private EditText addressEdit;
    private EditText zipEdit;
    private EditText cityTownEdit;
    private EditText neighborhoodEdit;

    TextView noticeText;
    TextView limitNumText;

    private Address address;
    private int fillColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for saveAndFinish, which hides the soft keyboard before finishing.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void saveAndFinish() {
        // Both references are checked because the window token comes from saveButton, which exists
        // only once initViews has run.
        if (inputMethodManager != null && saveButton != null) {
            inputMethodManager.hideSoftInputFromWindow(saveButton.getWindowToken(), 0);
        }

        Intent intent = new Intent();
        switch (editType) {
            case 19:
                // Hobbies are read from the single content field and split by UiUtils. When split
                // returns null, the result carries no hobbies extra.
                ArrayList<String> hobbies = UiUtils.split(contentEdit.getText().toString().trim());
                if (hobbies != null) {
                    intent.putStringArrayListExtra("hobbies", hobbies);
                }
                break;
            case 21:
                // Reusing the Education passed in the intent means only the two edited fields are
                // overwritten. A new object is made only when none was passed.
                if (education == null) {
                    education = new Education();
                }
                education.highSchool = highSchoolEdit.getText().toString().trim();
                education.university = universityEdit.getText().toString().trim();
                intent.putExtra("education", education);
                break;
            case 22:
                if (address == null) {
                    address = new Address();
                }
                address.address = addressEdit.getText().toString().trim();
                address.city_town = cityTownEdit.getText().toString().trim();
                address.zipCode = zipEdit.getText().toString().trim();
                address.neighborhood = neighborhoodEdit.getText().toString().trim();
                intent.putExtra("address", address);
                break;
            default:
                // Each type other than 19, 21 and 22 returns the trimmed text under content, and
                // also stores it in the content field.
                content = contentEdit.getText().toString().trim();
                intent.putExtra("content", content);
        }
        // The result is always RESULT_OK; this method itself does no validation of the input.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds an underline from two layers: a white rectangle stacked over one filled with
     * fillColor. The white layer is inset by 1 dp at the bottom, so only a 1 dp strip of fillColor
     * shows along the bottom edge. fillColor must already have been read from the theme, which
     * initViews does before calling this.
     */
    private LayerDrawable createUnderlineDrawable() {

        ShapeDrawable coverShape = new ShapeDrawable();
        coverShape.setShape(new RectShape());
        coverShape.getPaint().setStyle(Paint.Style.FILL);
        coverShape.getPaint().setColor(getResources().getColor(R.color.page_white_color));

        ShapeDrawable fillShape = new ShapeDrawable();
        fillShape.setShape(new RectShape());
        fillShape.getPaint().setStyle(Paint.Style.FILL);
        fillShape.getPaint().setColor(fillColor);

        Drawable[] drawables = {fillShape, coverShape};
        LayerDrawable drawable = new LayerDrawable(drawables);
        // Layer index 1 is coverShape; insetting its bottom exposes the fill layer beneath it.
        drawable.setLayerInset(1, 0, 0, 0, UiUtils.dpToPx(this, 1.0F));
        return drawable;
    }

    @Override
    protected void initData() {
        saveButton.setOnClickListener(new SubmitClickListener(this));
        backIcon.setOnClickListener(new CloseClickListener2(this));
        switch (editType) {
            // Each field's watcher is given the other fields of the form. Saving is enabled from a
            // field only when that field has text and all its siblings are empty. Typing into one
            // field while another already has text leaves the button state unchanged.
            case 21:
                universityEdit.addTextChangedListener(new RequiredFieldWatcher(highSchoolEdit));
                highSchoolEdit.addTextChangedListener(new RequiredFieldWatcher(universityEdit));
                break;
            case 22:
                addressEdit.addTextChangedListener(new RequiredFieldWatcher(cityTownEdit, zipEdit, neighborhoodEdit));
                cityTownEdit.addTextChangedListener(new RequiredFieldWatcher(addressEdit, zipEdit, neighborhoodEdit));
                zipEdit.addTextChangedListener(new RequiredFieldWatcher(cityTownEdit, addressEdit, neighborhoodEdit));
                neighborhoodEdit.addTextChangedListener(new RequiredFieldWatcher(cityTownEdit, zipEdit, addressEdit));
                break;
            default:
                // Single-field types use ContentLimitWatcher and submit from the keyboard's editor
                // action instead.
                contentEdit.addTextChangedListener(new ContentLimitWatcher(this));
                contentEdit.setOnEditorActionListener(new SubmitOnEditorActionListener(this));
                break;
        }

    }

    @Override
    protected void initViews() {
        backIcon = (ImageView) ActivityLauncher.findView(this, R.id.back_tv);
        saveButton = (Button) ActivityLauncher.findView(this, R.id.save_btn);
        titleText = (TextView) ActivityLauncher.findView(this, R.id.title_tv);
        titleText.setText(title);
        saveButton.setText(R.string.save);
        // Reads two ProfileStyle attributes from the current theme, which readPageFrom may have
        // set. The logout text color becomes the underline color (0, fully transparent, if unset),
        // and the title bar text color tints the back arrow.
        if (getTheme() != null) {
            TypedArray ta = getTheme().obtainStyledAttributes(R.styleable.ProfileStyle);
            // Wrapping lets DrawableCompat apply the tint list on older platforms too.
            Drawable drawable = DrawableCompat.wrap(backIcon.getDrawable());
            this.fillColor = ta.getColor(R.styleable.ProfileStyle_profile_logout_textColor, 0);

            DrawableCompat.setTintList(drawable, ta.getColorStateList(R.styleable.ProfileStyle_profile_titleBar_textColor));
            backIcon.setImageDrawable(drawable);

            // A TypedArray has to be recycled once its values are read.
            ta.recycle();
        }
        // Below API 23 the underline is drawn in code. From 23 on, background stays null and the
        // focused_edittext drawable resource is used instead.
        if (Build.VERSION.SDK_INT < 23) {
            switch (editType) {
                case 21:
                    background = createUnderlineDrawable();
                    background2 = createUnderlineDrawable();
                    break;

                case 22:
                    background = createUnderlineDrawable();
                    background2 = createUnderlineDrawable();
                    background3 = createUnderlineDrawable();
                    background4 = createUnderlineDrawable();
                    break;

                default:
                    // Single-field types share one underline, which is applied to content_layout
                    // rather than to the EditText itself.
                    background = createUnderlineDrawable();

            }
        }

        switch (editType) {
            case 21:
                universityEdit = (EditText) ActivityLauncher.findView(this, R.id.university_content_edt);
                highSchoolEdit = (EditText) ActivityLauncher.findView(this, R.id.high_school_content_edt);
                // A non-null background means the code-drawn underlines were built, so the second
                // field takes background2.
                if (background != null) {
                    universityEdit.setBackgroundDrawable(background);
                    highSchoolEdit.setBackgroundDrawable(background2);
                } else {
                    universityEdit.setBackgroundResource(R.drawable.focused_edittext);
                    highSchoolEdit.setBackgroundResource(R.drawable.focused_edittext);
                }
                break;
            case 22:
                addressEdit = (EditText) ActivityLauncher.findView(this, R.id.address_content_edt);
                cityTownEdit = (EditText) ActivityLauncher.findView(this, R.id.city_town_content_edt);
                zipEdit = (EditText) ActivityLauncher.findView(this, R.id.zip_content_edt);
                neighborhoodEdit = (EditText) ActivityLauncher.findView(this, R.id.neighborhood_content_edt);
                if (background != null) {
                    addressEdit.setBackgroundDrawable(background);
                    cityTownEdit.setBackgroundDrawable(background2);
                    zipEdit.setBackgroundDrawable(background3);
                    neighborhoodEdit.setBackgroundDrawable(background4);
                } else {
                    addressEdit.setBackgroundResource(R.drawable.focused_edittext);
                    cityTownEdit.setBackgroundResource(R.drawable.focused_edittext);
                    zipEdit.setBackgroundResource(R.drawable.focused_edittext);
                    neighborhoodEdit.setBackgroundResource(R.drawable.focused_edittext);
                }
                break;
            default:
                contentEdit = (EditText) ActivityLauncher.findView(this, R.id.content_edt);
                noticeText = (TextView) ActivityLauncher.findView(this, R.id.content_notice_tv);
                limitNumText = (TextView) ActivityLauncher.findView(this, R.id.limit_num_tv);
                // Below zero, lines are unlimited and the counter is hidden. At zero (also the
                // value when the extra is absent), the field is one line and the counter is
                // hidden. Above zero, the counter shows the limit, e.g. limit_num 30 shows "30"
                // with unlimited lines.
                if (limitNum < 0) {
                    limitNumText.setVisibility(View.GONE);
                    contentEdit.setMaxLines(Integer.MAX_VALUE);
                } else if (limitNum == 0) {
                    contentEdit.setMaxLines(1);
                    limitNumText.setVisibility(View.GONE);
                } else {
                    limitNumText.setVisibility(View.VISIBLE);
                    limitNumText.setText(String.valueOf(limitNum));
                    contentEdit.setMaxLines(Integer.MAX_VALUE);
                }

                if (background != null) {
                    ActivityLauncher.findView(this, R.id.content_layout).setBackgroundDrawable(background);
                } else {
                    ActivityLauncher.findView(this, R.id.content_layout).setBackgroundResource(R.drawable.focused_edittext);
                }
        }
    }

    @Override
    protected void initListeners() {
        // Notice texts exist only for types 16 to 20, which all use the single-field layout where
        // noticeText was found. Types 21 and 22 never touch the null noticeText here.
        switch (editType) {
            case 16:
                noticeText.setText(R.string.notice_edit_name);
                break;
            case 17:
                noticeText.setText("");
                break;
            case 18:
                noticeText.setText(R.string.notice_edit_id);
                break;
            case 19:
                noticeText.setText(R.string.notice_edit_hobbies);
                break;
            case 20:
                noticeText.setText(R.string.notice_edit_occupation);
                break;
        }

        EditText editText;
        // Each branch prefills the incoming values and picks the field that takes initial focus.
        // setSelection puts the cursor after the prefilled text.
        switch (editType) {
            case 19:
                editText = contentEdit;
                if (this.hobbies != null) {
                    String hobbiesStr = UiUtils.join(this.hobbies);
                    contentEdit.setText(hobbiesStr);
                    contentEdit.setSelection(hobbiesStr.length());
                }
                break;
            case 21:
                editText = universityEdit;
                if (education != null) {
                    if (!TextUtils.isEmpty(education.university)) {
                        universityEdit.setText(education.university);
                        universityEdit.setSelection(education.university.length());
                    }
                    if (!TextUtils.isEmpty(education.highSchool)) {
                        highSchoolEdit.setText(education.highSchool);
                    }
                }
                break;
            case 22:
                editText = addressEdit;
                if (address != null) {
                    if (!TextUtils.isEmpty(address.address)) {
                        addressEdit.setText(address.address);
                        addressEdit.setSelection(address.address.length());
                    }
                    if (!TextUtils.isEmpty(address.zipCode)) {
                        zipEdit.setText(address.zipCode);
                    }
                    if (!TextUtils.isEmpty(address.city_town)) {
                        cityTownEdit.setText(address.city_town);
                    }
                    if (!TextUtils.isEmpty(address.neighborhood)) {
                        neighborhoodEdit.setText(address.neighborhood);
                    }
                }
                break;
            default:
                editText = contentEdit;
                // An empty or absent content extra leaves the field as the layout defines it.
                if (!TextUtils.isEmpty(content)) {
                    contentEdit.setText(content);
                    contentEdit.setSelection(content.length());
                }
        }


        // Posted with a 300 ms delay instead of being run at once. Every branch assigns editText,
        // so the post has a target view.
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 300);
    }

    boolean ready = true;

    /**
     * Returns true if any single character anywhere in text belongs to the class of ASCII and
     * full-width punctuation plus the space. find looks for one match instead of requiring the
     * whole string to match, and the pattern is compiled anew on each call.
     */
    final boolean hasIllegalChars(String text) {
        final Pattern special = Pattern
                .compile("[` ~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！"
                        + "@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        final Matcher matcher = special.matcher(text);
        return matcher.find();
    }

    /**
     * Same search as hasIllegalChars over a slightly different class: the underscore is listed and
     * the ASCII semicolon is not. So "a_b" returns true here but false from hasIllegalChars.
     */
    final boolean hasIllegalCharsExceptUnderscore(String text) {
        final Pattern special = Pattern
                .compile("[` _~!@#$%^&*()+=|{}':',\\[\\].<>/?~！"
                        + "@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        final Matcher matcher = special.matcher(text);
        return matcher.find();
    }

    @Override
    protected void readPageFrom(Intent intent) {
        content = intent.getStringExtra("content");
        limitNum = intent.getIntExtra("limit_num", 0);
        title = intent.getStringExtra("title");
        themeId = intent.getIntExtra("theme_id", 0);
        editType = intent.getIntExtra("edit_type", 16);
        // A theme_id of 0 or less keeps the activity's own theme.
        if (themeId > 0) {
            setTheme(themeId);
        }
        switch (editType) {
            case 19:
                hobbies = intent.getStringArrayListExtra("hobbies");
                setContentView(R.layout.aty_edit_content);
                break;
            case 21:
                education = intent.getParcelableExtra("education");
                setContentView(R.layout.item_edit_education);
                break;
            case 22:
                address = intent.getParcelableExtra("address");
                setContentView(R.layout.item_edit_address);
                break;
            default:
                setContentView(R.layout.aty_edit_content);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    // Enables the save button from this field only while all the other given fields are empty
    class RequiredFieldWatcher implements TextWatcher {

        /**
         * Sibling fields, checked before this field's own text decides the save button.
         */
        EditText[] fields;

        public RequiredFieldWatcher(EditText... editTexts) {
            this.fields = editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {

            // Any sibling with text makes the watcher return without touching the button. For
            // example, with zip filled, clearing the address field keeps saving enabled.
            for (EditText field : fields) {
                if (field.getText().length() > 0) {
                    return;
                }
            }

            // Reached only when every sibling is empty: the button is enabled exactly when this
            // field has text.
            if (s.length() > 0) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
        }
    }
}
