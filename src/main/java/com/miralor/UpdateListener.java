package com.miralor;

/**
 * The app's listener on update prompts.
 */
public interface UpdateListener extends BackClickListener {
}
