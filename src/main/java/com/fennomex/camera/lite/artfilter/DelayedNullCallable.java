/*
 * Background job that sleeps 300 ms and returns null, giving ArtFilterShowView a delayed empty
 * result to report.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class DelayedNullCallable implements Callable<Bitmap>
{
    final ArtFilterShowView owner;

    DelayedNullCallable(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public Bitmap call() throws Exception
    {
        Thread.sleep(300);
        return null;
    }
}
