/*
 * Zero-argument function object that the synchronized lazy in StickerRepository invokes once, on
 * first getInstance.
 */
package com.pribetix.camera.sticker.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

// Creates the lazily initialized StickerRepository singleton.
final class StickerRepositoryHolder extends Lambda<StickerRepository> implements Function0<StickerRepository> {
   public static final StickerRepositoryHolder INSTANCE = new StickerRepositoryHolder();

   StickerRepositoryHolder() {
      // Arity 0 matches Function0, which takes no arguments.
      super(0);
   }

   @Override
   public final StickerRepository invoke() {
      return new StickerRepository((DefaultConstructorMarker)null);
   }
}
