package com.fennomex.camera.lite.views.hdr;

import java.util.Comparator;

class LuminanceComparator implements Comparator<ExposureImage> {
    final HdrProcessor processor;

    LuminanceComparator(HdrProcessor processor) {
        this.processor = processor;
    }

    // Orders images by ascending brightness.
    @Override
    public int compare(ExposureImage i1, ExposureImage i2) {
        return i1.luminanceInfo.brightness - i2.luminanceInfo.brightness;
    }
}
