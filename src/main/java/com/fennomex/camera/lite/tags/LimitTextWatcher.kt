/*
 * Caps the trimmed length of an EditText's text. On each change it either accepts the text, or
 * shows a toast and writes back a shorter text. It passes the text it settles on to
 * onTextTruncated, which subclasses implement. The field is held weakly, so if the view has been
 * collected the rewrite is skipped but the callback still runs.
 */
package com.fennomex.camera.lite.tags

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import com.photoeditor.cutpaste.R
import com.fennomex.camera.lite.AppContextHolder
import com.fennomex.camera.lite.utils.ToastUtils
import java.lang.ref.WeakReference

/**
 * A maxLength of zero or below turns the limit off.
 */
abstract class LimitTextWatcher(editText: EditText, maxLength: Int) : TextWatcher {
    private var maxLength: Int = 0
    private var lastText: String? = null
    private var editTextRef: WeakReference<EditText>? = null

    init {
        this.editTextRef = WeakReference(editText)
        this.maxLength = maxLength
    }

    override fun afterTextChanged(s: Editable?) {
        if (DEBUG) {
            Log.i(TAG, "onCreate.TextWatcher.afterTextChanged s = " + s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (DEBUG) {
            Log.i(TAG, "onCreate.TextWatcher.beforeTextChanged s = $s")
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (DEBUG) {
            Log.i(TAG, "onCreate.TextWatcher.onTextChanged s = $s")
        }
        // Leading and trailing spaces are not counted; e.g. with max 5, "  abcdef " trims to
        // "abcdef", whose length 6 is over the limit.
        val temp = s?.toString()?.trim() ?: ""
        if (maxLength > 0 && temp.length > maxLength) {

            ToastUtils.showToastAsync(AppContextHolder.getContext(),
                    AppContextHolder.getContext().getString(R.string.tag_length_warning, maxLength))

            // With no earlier accepted text, the first maxLength characters are kept, e.g. max 5
            // turns "abcdefg" into "abcde". Otherwise the whole edit is undone back to the last
            // accepted text.
            if (lastText.isNullOrEmpty()) {
                val subString = temp.substring(0, maxLength)
                editTextRef?.get()?.setText(subString)
                editTextRef?.get()?.setSelection(subString.length)
                lastText = subString
                onTextTruncated(subString)
            } else {
                editTextRef?.get()?.setText(lastText)
                editTextRef?.get()?.setSelection(lastText?.length ?: 0)
                onTextTruncated(lastText!!)
            }
        } else {
            // Stored trimmed, so a later restore writes the trimmed form back.
            lastText = temp
            onTextTruncated(temp)
        }
    }

    abstract fun onTextTruncated(text: String)

    companion object {
        private val DEBUG = false
        private val TAG = "LimitTextWatcher"
    }
}
