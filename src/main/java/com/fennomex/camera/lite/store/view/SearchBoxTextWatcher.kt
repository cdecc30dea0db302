package com.fennomex.camera.lite.store.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.fennomex.camera.lite.store.R

/**
 * Shows the clear button only while the search field holds text.
 */
internal class SearchBoxTextWatcher(private val searchBox: SearchBoxView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        searchBox.findViewById<ImageView>(R.id.search_box_clear_view).visibility =
                if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
