package com.miralor;

/**
 * Hears the user's answers to update prompts.
 */
public interface BackClickListener {
    default void onPositiveClick() {
    }

    default void onDialogCancel() {
    }

    default void onMarketOpen() {
    }

    default void onNotificationClick() {
    }

    default void onNotificationShown() {
    }
}
