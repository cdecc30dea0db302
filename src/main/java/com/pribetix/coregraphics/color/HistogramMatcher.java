/*
 * Remaps the colours of an image so that each channel's distribution of values follows a reference
 * image. Both bitmaps are unpacked into mutable Pixel32 objects. For each image, a cumulative
 * histogram on a 0..255 scale is built per channel from its fully opaque pixels. For every channel
 * value 0..255, a lookup then picks the reference value whose cumulative level is closest. The
 * lookups rewrite red, green and blue of each opaque pixel, and the pixels are packed into a new
 * ARGB_8888 bitmap with the first image's size. matchPixels can also be called directly on pixel
 * lists.
 */
package com.pribetix.coregraphics.color;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistogramMatcher
{
  public static final Companion Companion = new Companion(null);
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    // For each curve value, finds the closest value in the reference curve, searching onward from the previous match
    private final List<Integer> buildLookup(List<Integer> curve, List<Integer> refCurve)
    {
      int size = curve.size();
      // The list is pre-filled with zeros so that lookup.set(i, ...) is valid for every index.
      ArrayList lookup = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        lookup.add(Integer.valueOf(0));
      }
      int count = curve.size();
      // start_n carries the previous match forward. Each search begins there, so for a non-empty
      // reference curve every stored index is at least the one before it, and the lookup never
      // decreases.
      int start_n = 0;
      for (int i = 0; i < count; i++)
      {
        // Two curve values in 0..255 never differ by 256, so the first compared entry always
        // becomes dst_k.
        int minDiff = 256;
        int dst_k = -1;
        int n = refCurve.size();
        int j = start_n;
        int k;
        for (k = start_n; k < n; k++)
        {
          int diff = Math.abs(((Number)curve.get(i)).intValue() - ((Number)refCurve.get(k)).intValue());
          // On an exact match the search stops at the first equal entry, and k keeps that index.
          if (diff == 0)
          {
            j = k;
            break;
          }
          // The strict comparison keeps the earliest of several equally close entries.
          if (diff < minDiff)
          {
            minDiff = diff;
            dst_k = k;
            j = dst_k;
          }
        }
        // The loop ran to the end without an exact match, so the closest entry is used. If the
        // loop ran no iterations, for example with an empty reference curve, dst_k is still -1.
        if (k >= n) {
          k = dst_k;
        }
        start_n = j;
        // Example: curve value 127 against reference levels 50, 100, 130, 200 from start_n gives
        // differences 77, 27, 3 and 73, so k is the index of 130. The stored value is a reference
        // intensity, not a curve level.
        lookup.set(i, Integer.valueOf(k));
      }
      return (List)lookup;
    }
    
    // Cumulative per-channel histograms of the fully opaque pixels, scaled to 0..255
    private final ImageHistogramCurve computeCurve(List<Pixel32> pixels)
    {
      ArrayList bins;
      int w;
      bins = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        bins.add(Integer.valueOf(0));
      }
      // There are three 256-bin count lists, indexed by the channel value of each pixel.
      List rValues = bins;
      List counts = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        counts.add(Integer.valueOf(0));
      }
      List gValues = counts;
      counts = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        counts.add(Integer.valueOf(0));
      }
      List bValues = counts;
      double total = 0.0D;
      Iterator iterator = pixels.iterator();
      while (iterator.hasNext())
      {
        Pixel32 pix = (Pixel32)iterator.next();
        // Only fully opaque pixels are counted, and total counts them.
        if (pix.getAlpha() >= 255)
        {
          rValues.set(pix.getRed(), Integer.valueOf(((Number)rValues.get(pix.getRed())).intValue() + 1));
          gValues.set(pix.getGreen(), Integer.valueOf(((Number)gValues.get(pix.getGreen())).intValue() + 1));
          bValues.set(pix.getBlue(), Integer.valueOf(((Number)bValues.get(pix.getBlue())).intValue() + 1));
          total += 1.0D;
        }
      }
      bins = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        bins.add(Integer.valueOf(0));
      }
      List rCurve = bins;
      bins = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        bins.add(Integer.valueOf(0));
      }
      List gCurve = bins;
      bins = new ArrayList(256);
      for (w = 0; w < 256; w++) {
        bins.add(Integer.valueOf(0));
      }
      List bCurve = bins;
      double rSum = 0.0D;
      double gSum = 0.0D;
      double bSum = 0.0D;
      // With no opaque pixel, total is 0 and every fraction is 0/0 = NaN; the int cast turns NaN
      // into 0, so all three curves are zero.
      for (int i = 0; i < 256; i++)
      {
        // The running fraction of pixels at or below i is scaled by 255 and truncated. For
        // example, with red values 0, 0, 10 and 255, entries 0..9 are (int)127.5 = 127, entries
        // 10..254 are (int)191.25 = 191, and entry 255 is 255.
        rSum += ((Number)rValues.get(i)).intValue() / total;
        rCurve.set(i, Integer.valueOf((int)(255.0D * rSum)));
        gSum += ((Number)gValues.get(i)).intValue() / total;
        gCurve.set(i, Integer.valueOf((int)(255.0D * gSum)));
        bSum += ((Number)bValues.get(i)).intValue() / total;
        bCurve.set(i, Integer.valueOf((int)(255.0D * bSum)));
      }
      return new ImageHistogramCurve(rCurve, gCurve, bCurve);
    }
    
    private final Bitmap toBitmap(List<Pixel32> pixel32List, int width, int height)
    {
      ArrayList colors = new ArrayList();
      Iterator iterator = pixel32List.iterator();
      while (iterator.hasNext()) {
        Pixel32 pixel = (Pixel32)iterator.next();
        // After matching, the red, green and blue values are indices of a 256-entry reference
        // curve, so they still fit 8 bits.
        colors.add(Integer.valueOf(pixel.getAlpha() << 24 | pixel.getRed() << 16 | pixel.getGreen() << 8 | pixel.getBlue()));
      }
      Bitmap bmap = Bitmap.createBitmap(CollectionsKt.toIntArray((Collection)colors), width, height, Bitmap.Config.ARGB_8888);
      Intrinsics.checkExpressionValueIsNotNull(bmap, "Bitmap.createBitmap(arra\u2026 Bitmap.Config.ARGB_8888)");
      return bmap;
    }
    
    private final List<Pixel32> toPixel32List(Bitmap bitmap)
    {
      int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      Collection pix = new ArrayList(pixels.length);
      int count = pixels.length;
      for (int j = 0; j < count; j++)
      {
        int p = pixels[j];
        // Masking with 0xFF is needed because >> copies the sign bit; without it, alpha 128..255
        // would come out negative.
        pix.add(new Pixel32(p >> 24 & 0xFF, p >> 16 & 0xFF, p >> 8 & 0xFF, p >> 0 & 0xFF));
      }
      return (List)pix;
    }
    
    public final Bitmap matchHistogram(Bitmap image, Bitmap refImage)
    {
      Intrinsics.checkParameterIsNotNull(image, "image");
      Intrinsics.checkParameterIsNotNull(refImage, "refImage");
      List<Pixel32> img = toPixel32List(image);
      List<Pixel32> ref = toPixel32List(refImage);
      int w = image.getWidth();
      int h = image.getHeight();
      // The result takes image's dimensions; refImage only supplies the target distribution and
      // may differ in size.
      return toBitmap(matchPixels(img, ref), w, h);
    }
    
    public final List<Pixel32> matchPixels(List<Pixel32> image, List<Pixel32> refImage)
    {
      Intrinsics.checkParameterIsNotNull(image, "image");
      Intrinsics.checkParameterIsNotNull(refImage, "refImage");
      // Both curves count only fully opaque pixels, so translucent pixels affect neither side of
      // the match.
      ImageHistogramCurve curve_img = computeCurve(image);
      ImageHistogramCurve curve_ref = computeCurve(refImage);
      List r_lookup = buildLookup(curve_img.getRed(), curve_ref.getRed());
      List g_lookup = buildLookup(curve_img.getGreen(), curve_ref.getGreen());
      List b_lookup = buildLookup(curve_img.getBlue(), curve_ref.getBlue());
      // toMutableList gives a new list holding the same Pixel32 objects, so the setters below also
      // change the pixels in image.
      List updated = CollectionsKt.toMutableList((Collection)image);
      int i = 0;
      // Each lookup is indexed by a channel value, which must lie in 0..255; toPixel32List ensures
      // this by masking.
      for (int count = image.size(); i < count; i++) {
        if (image.get(i).getAlpha() >= 255)
        {
          ((Pixel32)updated.get(i)).setRed(((Number)r_lookup.get(((Pixel32)updated.get(i)).getRed())).intValue());
          ((Pixel32)updated.get(i)).setGreen(((Number)g_lookup.get(((Pixel32)updated.get(i)).getGreen())).intValue());
          ((Pixel32)updated.get(i)).setBlue(((Number)b_lookup.get(((Pixel32)updated.get(i)).getBlue())).intValue());
        }
      }
      return updated;
    }
    
    /**
     * Holds the three per-channel cumulative curves, each 256 entries long, with value equality
     * over the lists.
     */
    public static final class ImageHistogramCurve
    {
      private final List<Integer> red;
      private final List<Integer> green;
      private final List<Integer> blue;
      
      public ImageHistogramCurve(List<Integer> r, List<Integer> g, List<Integer> b)
      {
        Intrinsics.checkParameterIsNotNull(r, "r");
        Intrinsics.checkParameterIsNotNull(g, "g");
        Intrinsics.checkParameterIsNotNull(b, "b");
        this.red = r;
        this.green = g;
        this.blue = b;
      }
      
      public final List<Integer> getBlue()
      {
        return this.blue;
      }
      
      public final List<Integer> getGreen()
      {
        return this.green;
      }
      
      public final List<Integer> getRed()
      {
        return this.red;
      }
      
      @Override
      public boolean equals(Object object)
      {
        if (this != object) {
          if (object instanceof ImageHistogramCurve) {
            ImageHistogramCurve curve = (ImageHistogramCurve)object;
            if (Intrinsics.areEqual(this.red, curve.red) && Intrinsics.areEqual(this.green, curve.green) && Intrinsics.areEqual(this.blue, curve.blue)) {
              return true;
            }
          }
          return false;
        }
        return true;
      }
      
      @Override
      public int hashCode()
      {
        List<Integer> redList = this.red;
        // The lists are combined with the multiplier 31 in red, green, blue order. The null
        // branches yield 0, although the constructor rejects null lists.
        int result = (redList != null ? redList.hashCode() : 0) * 31;
        List<Integer> greenList = this.green;
        int result2 = (result + (greenList != null ? greenList.hashCode() : 0)) * 31;
        List<Integer> blueList = this.blue;
        return result2 + (blueList != null ? blueList.hashCode() : 0);
      }
      
      public String toString()
      {
        return "ImageHistogramCurve(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ")";
      }
    }
  }
}
