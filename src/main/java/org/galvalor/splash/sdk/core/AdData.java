/*
 * Read-only view of one ad's content: text, image URLs or bytes, action label and placement id.
 */
package org.galvalor.splash.sdk.core;

import java.util.List;

public interface AdData {

    String getTitle();

    String getSummary();

    List<String> getImageUrls();

    String getActionText();

    byte[] getImageBytes();

    String getPlacementId();

}
