/*
 * The surface a home presenter drives: topic materials with a more flag, a single thumbnail URL
 * that may be null, or an empty state.
 */
package com.fennomex.camera.lite.home;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.store.material.StoreMaterial;

import java.util.List;

public interface HomeContentView {

    void showTopics(@NonNull List<StoreMaterial> materials, @NonNull String topicName, boolean hasMore);

    void showThumbnail(String imageUrl);

    void showEmpty();

}
