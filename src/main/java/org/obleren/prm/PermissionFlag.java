package org.obleren.prm;

/**
 * State of a runtime permission (or of a set of them, which is accepted only when all are).
 */
public enum PermissionFlag {
    FLAG_PERMISSIOIN_ACCEPT,
    FLAG_PERMISSIOIN_REFUSE
}
