/*
 * Empty base type tying Request2 to a request body type; OkHttpRequest extends it.
 */
package org.f.a.a;

import org.f.a.a.a.Request2;

public abstract class BaseRequest<T> implements Request2<T> {

}
