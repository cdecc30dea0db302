/*
 * Two transforms, one per generic parameter, each returning its input's type and allowed to throw.
 */
package org.f.a.a.a;

public interface Converter<E, T> {
    E transformOut(E in) throws Exception;

    T transformIn(T in) throws Exception;
}
