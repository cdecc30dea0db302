/*
 * Recolours a bitmap so its colour statistics match a given set of target statistics.
 * transferColor unpacks the ARGB pixels into doubles in [0, 1], converts them into the
 * l-alpha-beta space, shifts and scales each channel so that its mean and standard deviation over
 * opaque pixels equal the target's, converts back with clamping, and packs the result into a new
 * ARGB_8888 bitmap of the same size. computeImageStatistics runs the same unpack and convert steps
 * on an image and returns its six statistics, which is the form transferColor takes as input. The
 * Companion keeps no state between calls.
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

public final class ColorTransfer
{
  public static final Companion Companion = new Companion(null);
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    // Moves each channel's mean and spread onto the target statistics, then converts back to RGB
    private final List<Pixel> applyStatistics(List<Pixel> pixels, ImageStatistics statistics)
    {
      // The source statistics come only from opaque pixels, but the shift below is applied to
      // every pixel, translucent ones included.
      ImageStatistics sourceStatistics = computePixelStatistics(pixels);
      
      // Each scale is the target spread divided by the source spread, so a source channel with
      // zero spread divides by zero.
      double a_scale = statistics.getAStd() / sourceStatistics.getAStd();
      double b_scale = statistics.getBStd() / sourceStatistics.getBStd();
      double l_scale = statistics.getLStd() / sourceStatistics.getLStd();
      ArrayList result = new ArrayList();
      int endIndex = pixels.size();
      for (int i = 0; i < endIndex; i++) {
        // Worked example for l: source mean 0.2 and spread 0.1, target mean 0.5 and spread 0.2,
        // give a scale of 2, so a pixel value of 0.3 becomes 0.5 + 2 * (0.3 - 0.2) = 0.7. Alpha
        // passes through unchanged.
        result.add(new Pixel(statistics.getLMean() + l_scale * (pixels.get(i).getX() - sourceStatistics.getLMean()), statistics.getAMean() + a_scale * (pixels.get(i).getY() - sourceStatistics.getAMean()), statistics.getBMean() + b_scale * (pixels.get(i).getZ() - sourceStatistics.getBMean()), pixels.get(i).getW()));
      }
      return labToRgb((List<Pixel>)result);
    }
    
    private final double clamp(double t, double min, double max)
    {
      return Math.max(min, Math.min(max, t));
    }
    
    private final Bitmap toBitmap(List<Pixel> pixelList, int width, int height)
    {
      ArrayList colors = new ArrayList();
      Iterator iterator = pixelList.iterator();
      while (iterator.hasNext()) {
        Pixel pixel = (Pixel)iterator.next();
        // Each channel is scaled by 255 and truncated by the int cast. labToRgb clamps RGB to [0,
        // 1], so the colour bytes stay within 0..255 and fit their 8-bit slots in the packed ARGB
        // int.
        colors.add(Integer.valueOf((int)(255.0D * pixel.getW() + 0.0D) << 24 | (int)(255.0D * pixel.getX()) << 16 | (int)(255.0D * pixel.getY()) << 8 | (int)(255.0D * pixel.getZ())));
      }
      // createBitmap reads the int array row by row, so the list must hold width * height entries;
      // here that holds because the pixels come from a bitmap of those same dimensions.
      Bitmap bmap = Bitmap.createBitmap(CollectionsKt.toIntArray((Collection)colors), width, height, Bitmap.Config.ARGB_8888);
      Intrinsics.checkExpressionValueIsNotNull(bmap, "Bitmap.createBitmap(arra\u2026 Bitmap.Config.ARGB_8888)");
      return bmap;
    }
    
    private final List<Pixel> toPixelList(Bitmap bitmap)
    {
      int[] pixArr = new int[bitmap.getWidth() * bitmap.getHeight()];
      // A stride equal to the width fills the array row-major with packed ARGB ints, one per
      // pixel.
      bitmap.getPixels(pixArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      Collection destination = new ArrayList(pixArr.length);
      int count = pixArr.length;
      for (int k = 0; k < count; k++)
      {
        int pix = pixArr[k];
        // Each colour byte is raised to at least 1 before dividing by 255, so every channel is at
        // least 1/255. This keeps the log10 arguments in rgbToLab positive; pure black would
        // otherwise give log10(0). Alpha is not raised. Masking with 0xFF after the shift drops
        // the bits that the sign-extending shift copies in.
        destination.add(new Pixel(Math.max(pix >> 16 & 0xFF, 1) / 255.0D, Math.max(pix >> 8 & 0xFF, 1) / 255.0D, Math.max(pix >> 0 & 0xFF, 1) / 255.0D, (pix >> 24 & 0xFF) / 255.0D));
      }
      return (List)destination;
    }
    
    // RGB to log-LMS, then rotated into the decorrelated l-alpha-beta space
    private final List<Pixel> rgbToLab(List<Pixel> pixels)
    {
      ArrayList result = new ArrayList();
      Iterator iterator = pixels.iterator();
      while (iterator.hasNext()) {
        Pixel pixel = (Pixel)iterator.next();
        // The three coefficients in each row are positive, so with inputs of at least 1/255 each
        // sum is positive and log10 stays finite.
        double L = Math.log10(0.3811D * pixel.getX() + 0.5783D * pixel.getY() + 0.0402D * pixel.getZ());
        double M = Math.log10(0.1967D * pixel.getX() + 0.7244D * pixel.getY() + 0.0782D * pixel.getZ());
        double S = Math.log10(0.0241D * pixel.getX() + 0.1288D * pixel.getY() + 0.8444D * pixel.getZ());
        // x weights the three log values equally, y sets L and M against S, and z is the L minus M
        // difference.
        result.add(new Pixel(L * 0.5773502691896258D + M * 0.5773502691896258D + 0.5773502691896258D * S, L * 0.4082482904638631D + 0.4082482904638631D * M - S * 0.8164965809277261D, L * 0.7071067811865475D - M * 0.7071067811865475D, pixel.getW()));
      }
      return (List<Pixel>)result;
    }
    
    // Inverse of rgbToLab, with each RGB channel clamped to [0, 1]
    private final List<Pixel> labToRgb(List<Pixel> pixels)
    {
      ArrayList destination = new ArrayList();
      Iterator iterator = pixels.iterator();
      while (iterator.hasNext()) {
        Pixel pixel = (Pixel)iterator.next();
        // The inverse rotation recovers the three log values, and raising 10 to each power undoes
        // the log10.
        double L = Math.pow(10.0D, 0.57735026F * pixel.getX() + 0.4082483F * pixel.getY() + 0.70710677F * pixel.getZ());
        double M = Math.pow(10.0D, 0.57735026F * pixel.getX() + 0.4082483F * pixel.getY() + -0.70710677F * pixel.getZ());
        double S = Math.pow(10.0D, 0.57735026F * pixel.getX() + -0.8164966F * pixel.getY());
        // Stretching in applyStatistics can push results outside the displayable range, so each
        // RGB channel is clamped to [0, 1] here before toBitmap scales it to a byte.
        destination.add(new Pixel(clamp(4.4679D * L + -3.5873D * M + 0.1193D * S, 0.0D, 1.0D), clamp(-1.2186D * L + 2.3809D * M + -0.1624D * S, 0.0D, 1.0D), clamp(0.0497D * L + -0.2439D * M + 1.2045D * S, 0.0D, 1.0D), pixel.getW()));
      }
      return (List<Pixel>)destination;
    }
    
    public final ImageStatistics computeImageStatistics(Bitmap image)
    {
      Intrinsics.checkParameterIsNotNull(image, "image");
      // The statistics are taken in l-alpha-beta space over opaque pixels, matching what
      // applyStatistics measures on the source image.
      return computePixelStatistics(rgbToLab(toPixelList(image)));
    }
    
    private final ImageStatistics computePixelStatistics(List<Pixel> pixels)
    {
      // The means are computed first because computeStdDevs needs them; both lists come back in x,
      // y, z order, which is l, alpha, beta here.
      List channelValues = computeMeans(pixels);
      double l_mean = ((Number)channelValues.get(0)).doubleValue();
      double a_mean = ((Number)channelValues.get(1)).doubleValue();
      double b_mean = ((Number)channelValues.get(2)).doubleValue();
      channelValues = computeStdDevs(pixels, l_mean, a_mean, b_mean);
      double l_std = ((Number)channelValues.get(0)).doubleValue();
      double a_std = ((Number)channelValues.get(1)).doubleValue();
      double b_std = ((Number)channelValues.get(2)).doubleValue();
      return new ImageStatistics(l_mean, a_mean, b_mean, l_std, a_std, b_std);
    }
    
    // Only fully opaque pixels are counted
    private final List<Double> computeMeans(List<Pixel> pixels)
    {
      // total_a_mean sums x, total_a_std sums y and total_b_mean sums z, so the returned list is
      // in x, y, z order.
      double total_a_mean = 0.0D;
      double total_b_mean = 0.0D;
      double total_a_std = 0.0D;
      double n = 0.0D;
      Iterator iterator = pixels.iterator();
      while (iterator.hasNext())
      {
        Pixel pix = (Pixel)iterator.next();
        // w is the alpha byte divided by 255, so only alpha 255 reaches 1.
        if (pix.getW() >= 1.0D)
        {
          total_a_mean += pix.getX();
          total_a_std += pix.getY();
          total_b_mean += pix.getZ();
          n += 1.0D;
        }
      }
      // With no opaque pixel, n stays 0 and each mean is 0/0, which is NaN.
      return CollectionsKt.listOf(new Double[] { Double.valueOf(total_a_mean / n), Double.valueOf(total_a_std / n), Double.valueOf(total_b_mean / n) });
    }
    
    // Only fully opaque pixels are counted
    private final List<Double> computeStdDevs(List<Pixel> pixels, double l_mean, double a_mean, double b_mean)
    {
      double total_a_mean = 0.0D;
      double n = 0.0D;
      double total_a_std = 0.0D;
      double total_b_std = 0.0D;
      Iterator iterator = pixels.iterator();
      while (iterator.hasNext())
      {
        Pixel pix = (Pixel)iterator.next();
        if (pix.getW() >= 1)
        {
          // Squared distances from the means are divided by n, not n - 1, giving the population
          // standard deviation.
          total_a_mean += Math.pow(pix.getX() - l_mean, 2.0D);
          total_a_std += Math.pow(pix.getY() - a_mean, 2.0D);
          total_b_std += Math.pow(pix.getZ() - b_mean, 2.0D);
          n += 1.0D;
        }
      }
      return CollectionsKt.listOf(new Double[] { Double.valueOf(Math.sqrt(total_a_mean / n)), Double.valueOf(Math.sqrt(total_a_std / n)), Double.valueOf(Math.sqrt(total_b_std / n)) });
    }
    
    public final Bitmap transferColor(Bitmap sourceImage, ImageStatistics targetStatistics)
    {
      Intrinsics.checkParameterIsNotNull(sourceImage, "sourceImage");
      Intrinsics.checkParameterIsNotNull(targetStatistics, "targetStatis");
      // The result has the same width and height as sourceImage.
      return toBitmap(applyStatistics(rgbToLab(toPixelList(sourceImage)), targetStatistics), sourceImage.getWidth(), sourceImage.getHeight());
    }
  }
}
