/*
 * Continuation on the UI thread that delivers the local filter's bitmap. It skips delivery if the
 * task was canceled or a server result already cleared the callback.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class FilteredBitmapContinuation implements Continuation<Bitmap, Void>
{
    final ArtFilterShowView owner;

    FilteredBitmapContinuation(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public Void then(Task<Bitmap> task) throws Exception
    {
        if (!task.isCancelled() && owner.filterCallback != null)
        {
            owner.hasUseFilter = true;
            owner.filterCallback.onFilterApplied(task.getResult(), false);
            // Clearing the callback makes a later server success skip its delivery.
            owner.filterCallback = null;
        }
        return null;
    }
}
