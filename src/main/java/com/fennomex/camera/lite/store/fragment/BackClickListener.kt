package com.fennomex.camera.lite.store.fragment

import android.view.View

/**
 * The category page's back button closes the store screen that holds it.
 */
internal class BackClickListener(private val fragment: CategoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
