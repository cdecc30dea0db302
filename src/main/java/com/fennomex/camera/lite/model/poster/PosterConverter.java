/*
 * Converts a PosterModel into a PosterInfo, turning its dp size into pixels with the application
 * context. The static field keeps the last model converted and starts as the shared empty model.
 */
package com.fennomex.camera.lite.model.poster;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.poster.model.EmptyPosterModel;
import com.fennomex.camera.lite.poster.model.PosterModel;

import org.uma.utils.DisplayUtils;

public class PosterConverter {
    private static PosterModel currentPoster = EmptyPosterModel.getInstance();

    public static PosterInfo fromPosterModel(PosterModel poster) {
        currentPoster = poster;
        // Height is passed before width, matching the parameter order of the PosterInfo
        // constructor.
        return new PosterInfo(poster.name, DisplayUtils.dpToPx(MainApplication.getAppContext(), poster.size.getHeight()),
                DisplayUtils.dpToPx(MainApplication.getAppContext(), poster.size.getWidth()),
                poster.ratio, poster.id, poster.template, poster.fromSource);
    }
}
