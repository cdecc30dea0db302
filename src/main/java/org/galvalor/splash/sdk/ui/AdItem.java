/*
 * Empty marker interface with no members, separate from the brand SDK AdItem that the model
 * classes import.
 */
package org.galvalor.splash.sdk.ui;

public interface AdItem {
}
