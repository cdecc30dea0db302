/*
 * Warns about watermark length as the user types.
 */
package com.fennomex.camera.lite.artfilter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;

class WatermarkTextWatcher implements TextWatcher
{
    final ArtFilterShowView owner;

    WatermarkTextWatcher(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Projected length is current length plus inserted minus replaced: 28 characters plus 2
        // typed gives 30, which shows the toast. The text itself is not rejected here.
        if (s != null && s.length() + after - count >= 30)
        {
            Toast.makeText(owner.context, R.string.watermark_char_limit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
