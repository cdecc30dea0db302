/*
 * Package-private empty class in the home-key package, without fields or methods.
 */
package org.uma.homekey;

class EventMarker {
}
