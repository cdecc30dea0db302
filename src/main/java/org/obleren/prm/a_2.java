package org.obleren.prm;

/**
 * State of a runtime permission as the short-named manager g_2 reports it.
 */
public enum a_2 {
    FLAG_PERMISSIOIN_ACCEPT,
    FLAG_PERMISSIOIN_REFUSE
}
