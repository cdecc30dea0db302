package org.galvalor.splash.sdk.view;

/**
 * Marker interface of the rating bar view.
 */
interface RatingView {

}
