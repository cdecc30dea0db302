/*
 * An empty generic interface with a type parameter and no methods.
 */
package com.fennomex.camera.lite.ugc.repository;

public interface DataSource<T> {
}
