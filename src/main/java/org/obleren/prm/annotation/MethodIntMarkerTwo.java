package org.obleren.prm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime marker for methods, carrying an integer value.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodIntMarkerTwo {
    // Defaults to 0 when the annotation is used without an argument.
    int value() default 0;
}
