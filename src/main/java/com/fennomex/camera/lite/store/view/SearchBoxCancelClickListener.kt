package com.fennomex.camera.lite.store.view

import android.view.View

/**
 * The search box's back button: the box's owner closes the search.
 */
internal class SearchBoxCancelClickListener(private val searchBox: SearchBoxView) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchBox.mSearchBoxListener?.onCancelSearch2()
    }
}
