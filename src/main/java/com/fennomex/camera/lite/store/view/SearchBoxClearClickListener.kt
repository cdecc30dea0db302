package com.fennomex.camera.lite.store.view

import android.view.View
import android.widget.EditText
import com.fennomex.camera.lite.store.R

/**
 * The clear button empties the search field.
 */
internal class SearchBoxClearClickListener(private val searchBox: SearchBoxView) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchBox.findViewById<EditText>(R.id.search_box_edit_view).setText("")
    }
}
