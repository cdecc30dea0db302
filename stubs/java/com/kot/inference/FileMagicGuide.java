// Stand-in for the inference library (com.kot.inference): the "file magic" pop-up guide's listener,
// told when the pop-up shows and when it is tapped.
package com.kot.inference;

public final class FileMagicGuide {
    private FileMagicGuide() {
    }

    public interface LaunchFileMagicPopGuide {
        void onPopShow();

        void onPopClick();
    }
}
