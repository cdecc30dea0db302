package com.fennomex.camera.lite.store.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's search key runs the search; other actions keep their default handling.
 */
internal class SearchBoxEditorActionListener(private val searchBox: SearchBoxView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchBox.performSearch()
            return true
        }
        return false
    }
}
