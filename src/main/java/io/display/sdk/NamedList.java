/*
 * Pairs a name with an ordered, growable list of strings; add appends and keeps duplicates.
 */
package io.display.sdk;

import java.util.ArrayList;

class NamedList {
    String name;
    ArrayList<String> items = new ArrayList<>();

    public NamedList(String name) {
        this.name = name;
    }

    public void add(String item) {
        this.items.add(item);
    }
}
