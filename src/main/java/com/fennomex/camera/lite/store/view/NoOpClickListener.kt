package com.fennomex.camera.lite.store.view

import android.view.View

/**
 * Takes taps and does nothing, so they stop at the view that holds it.
 */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
