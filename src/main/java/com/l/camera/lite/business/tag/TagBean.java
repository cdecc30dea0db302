package com.l.camera.lite.business.tag;

import java.io.Serializable;

/**
 * A tag of the square and the tag picker: the server's id (0 for one the user typed) and its text.
 */
public class TagBean implements Serializable {
    private final long id;
    private final String name;

    public TagBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TagBean)) {
            return false;
        }
        TagBean other = (TagBean) o;
        return id == other.id && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32)) * 31 + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return name;
    }
}
