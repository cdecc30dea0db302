/*
 * Continuation that reports a null result to the owner's callback after the delay job finishes. It
 * leaves the callback set.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class FilterResultContinuation implements Continuation<Bitmap, Void>
{
    final ArtFilterShowView owner;

    FilterResultContinuation(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public Void then(Task<Bitmap> task) throws Exception
    {
        if (owner.filterCallback != null)
        {
            owner.filterCallback.onFilterApplied(null, true);
        }
        return null;
    }
}
