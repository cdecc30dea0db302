package com.cyrenia.glob;

public final class R {
    // Hide default constructor, Java default constructor has the same access modifier as the class.
    private R() {
    }
}
