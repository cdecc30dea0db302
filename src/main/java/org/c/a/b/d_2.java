package org.c.a.b;

/** greenDAO's IdentityScopeType under the short name the generated code uses. */
public enum d_2 {
    None,
    Session
}
