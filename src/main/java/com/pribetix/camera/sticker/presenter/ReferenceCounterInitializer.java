/*
 * Kotlin function object whose invoke builds a new ReferenceCounter with a ceiling of 20
 * references. The shared INSTANCE serves as that factory.
 */
package com.pribetix.camera.sticker.presenter;

import com.pribetix.camera.sticker.gesture.ReferenceCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReferenceCounterInitializer extends Lambda<ReferenceCounter> implements Function0<ReferenceCounter> {

  public static final ReferenceCounterInitializer INSTANCE = new ReferenceCounterInitializer();

  ReferenceCounterInitializer() {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
  }

  @Override
  public final ReferenceCounter invoke() {
    return new ReferenceCounter(20);
  }
}
