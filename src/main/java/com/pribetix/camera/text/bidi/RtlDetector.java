/*
 * Decides whether a string reads right to left by finding its first character with a strong
 * bidirectional type. One shared instance is exposed, and the private constructor blocks any
 * other.
 */
package com.pribetix.camera.text.bidi;

public final class RtlDetector {

    public static final RtlDetector instance = new RtlDetector();

    private RtlDetector() {
    }

    /**
     * Returns true when the first strong character is R or AL, or an RLE/RLO code, and false when
     * it is L or an LRE/LRO code. Null, empty, or all-neutral strings (digits, spaces,
     * punctuation) give false. Example: for "12 שלום" the loop skips '1', '2' and ' ' and returns
     * true on the first Hebrew letter.
     */
    public final boolean isRtlText(String s) {
        if (s == null) {
            return false;
        }
        int len = s.length();
        int i = 0;
        while (i < len) {
            byte directionality = Character.getDirectionality(s.charAt(i));
            switch (directionality) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return true;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return false;
                default:
                    // The nested switch handles the explicit embedding and override codes; any
                    // other weak or neutral type moves the scan to the next char.
                    switch (directionality) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            return false;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            return true;
                        default:
                            ++i;
                            continue;
                    }
            }
        }
        return false; // no strong character exists
    }
}
