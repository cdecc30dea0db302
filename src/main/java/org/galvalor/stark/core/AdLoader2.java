package org.galvalor.stark.core;

/**
 * An ad handle that can be asked to load; L is the type of listener it reports the load to.
 */
public interface AdLoader2<L> {

    void load();
}
