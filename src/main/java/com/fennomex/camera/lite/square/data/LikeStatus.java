package com.fennomex.camera.lite.square.data;

/**
 * A like asked for while it could not be sent yet (state 1: waiting for login): the item (or its
 * id) and whether it was a like or an unlike.
 */
public class LikeStatus<K, V> {
    public final int state;
    public final K id;
    public final V liked;

    public LikeStatus(int state, K id, V liked) {
        this.state = state;
        this.id = id;
        this.liked = liked;
    }
}
