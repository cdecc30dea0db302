/*
 * Abstract base that gives each subclass a shared public int id.
 */
package org.ellalor.credit.entity;

public abstract class BaseEntity {
    public int id;
}
