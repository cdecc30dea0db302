/*
 * Zero-argument factory that the synchronized lazy in StickerStoreRepository calls on the first
 * getInstance; it uses the public marker constructor because the no-argument one is private.
 */
package com.pribetix.camera.sticker.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

// Creates the lazily initialized StickerStoreRepository singleton.
final class StickerStoreRepositoryHolder extends Lambda<StickerStoreRepository> implements Function0<StickerStoreRepository> {
   public static final StickerStoreRepositoryHolder INSTANCE = new StickerStoreRepositoryHolder();

   StickerStoreRepositoryHolder() {
      super(0);
   }

   @Override
   public final StickerStoreRepository invoke() {
      // Passing null is enough, since the constructor does not read the marker.
      return new StickerStoreRepository((DefaultConstructorMarker)null);
   }
}
