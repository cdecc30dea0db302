/*
 * An identifiable item whose like count, list of liking users and the current user's own like flag
 * can be updated in place.
 */
package com.fennomex.camera.lite.ugc.bean;

public interface LikeableItem extends Identifiable {
    void addLikeNum(int count);

    void addLikePeople(int index, String user);

    void removeLikePeople(String user);

    void setILike(boolean iLike);
}
