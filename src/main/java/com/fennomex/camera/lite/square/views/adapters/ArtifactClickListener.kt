/*
 * Handles a tap on a moment list row. After throttling, it reads the Artifact kept in the row
 * view's tag and asks the listener held by the given MomentListAdapter to open that artifact's
 * detail screen with "screen_detail".
 */
package com.fennomex.camera.lite.square.views.adapters

import android.util.Log
import android.view.View
import com.fennomex.camera.lite.square.bean.Artifact
import com.fennomex.camera.lite.ugc.view.ConciseItemViewHolder
import com.fennomex.camera.lite.utils.ThrottleUtils

internal class ArtifactClickListener(
    private val adapter: MomentListAdapter,
    private val holder: ConciseItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Taps that the throttle rejects are dropped before any logging or lookup.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return
        }
        if (MomentListAdapter.isDebug()) {
            Log.i(MomentListAdapter.getTag(), "onClick: itemClick")
        }
        // If the adapter has no listener, or the tag is not an Artifact, the tap does nothing.
        val avoidNPE = MomentListAdapter.getListener(adapter) ?: return
        if (holder.itemView.tag is Artifact) {
            val artifact = holder.itemView.tag as Artifact
            if (MomentListAdapter.isDebug()) {
                Log.i(MomentListAdapter.getTag(), "onClick: startDetailActivity: MomentId: ${artifact.id}")
            }
            avoidNPE.openMomentDetail(view.context, artifact.id, "screen_detail")
        }
    }
}
