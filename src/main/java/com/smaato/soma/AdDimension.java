// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdDimension): banner sizes.
package com.smaato.soma;

public enum AdDimension {
    DEFAULT(320, 50), MEDIUMRECTANGLE(300, 250);

    final int width;
    final int height;

    AdDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
