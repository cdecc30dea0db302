/*
 * Comparator that orders exposures from darkest to brightest by their luminance brightness value.
 */
package com.fennomex.camera.lite.views.hdr;

import java.util.Comparator;

class LuminanceComparator implements Comparator<ExposureImage> {
    final HdrProcessor processor;

    LuminanceComparator(HdrProcessor processor) {
        this.processor = processor;
    }

    // Orders images by ascending brightness.
    @Override
    public int compare(ExposureImage image1, ExposureImage image2) {
        // The difference is negative when image1 is darker, e.g. 40 - 90 = -50 puts image1 first.
        return image1.luminanceInfo.brightness - image2.luminanceInfo.brightness;
    }
}
