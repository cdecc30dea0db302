package com.fennomex.camera.lite.store.view

import android.view.View

/**
 * The search icon runs the search for what the field holds, as the keyboard's search key does.
 */
internal class SearchBoxKeyboardClickListener(private val searchBox: SearchBoxView) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchBox.performSearch()
    }
}
