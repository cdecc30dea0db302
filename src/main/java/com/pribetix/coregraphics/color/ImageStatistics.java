/*
 * Immutable record of the per-channel means and standard deviations for three colour channels,
 * with value-based equals, hashCode and toString. ColorTransfer fills it with l-alpha-beta
 * statistics and reads it back when rescaling pixels.
 */
package com.pribetix.coregraphics.color;

public final class ImageStatistics
{
	private double lMean;
	private double aMean;
	private double bMean;
	private double lStd;
	private double aStd;
	private double bStd;
	
	/**
	 * The arguments are, in order, the three means followed by the three standard deviations;
	 * computePixelStatistics passes them as l, a, b means, then l, a, b deviations.
	 */
	public ImageStatistics(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4, double paramDouble5, double paramDouble6)
	{
		lMean = paramDouble1;
		aMean = paramDouble2;
		bMean = paramDouble3;
		lStd = paramDouble4;
		aStd = paramDouble5;
		bStd = paramDouble6;
	}
	
	public final double getAMean()
	{
		return aMean;
	}
	
	public final double getAStd()
	{
		return aStd;
	}
	
	public final double getBMean()
	{
		return bMean;
	}
	
	public final double getBStd()
	{
		return bStd;
	}
	
	public final double getLMean()
	{
		return lMean;
	}
	
	public final double getLStd()
	{
		return lStd;
	}
	
	public boolean equals(Object object) {
		if (this != object) {
			if (object instanceof ImageStatistics) {
				ImageStatistics statistics = (ImageStatistics) object;
				// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
				// statistics from an image with no opaque pixel (all NaN) still compare equal to
				// themselves.
				if (Double.compare(this.lMean, statistics.lMean) == 0 && Double.compare(this.aMean, statistics.aMean) == 0
						&& Double.compare(this.bMean, statistics.bMean) == 0 && Double.compare(this.lStd, statistics.lStd) == 0
						&& Double.compare(this.aStd, statistics.aStd) == 0 && Double.compare(this.bStd, statistics.bStd) == 0) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	public int hashCode() {
		// Each field's Double.hashCode is folded in with the multiplier 31, in declaration order.
		int result1 = Double.hashCode(this.lMean);
		int result2 = ((result1 * 31) + Double.hashCode(this.aMean));
		int result3 = ((result2 * 31) + Double.hashCode(this.bMean));
		int result4 = ((result3 * 31) + Double.hashCode(this.lStd));
		int result5 = ((result4 * 31) + Double.hashCode(this.aStd));
		return ((result5 * 31) + Double.hashCode(this.bStd));
	}
	
	public String toString() {
		return (("ImageStatistics(l_mean=" + this.lMean) + ", a_mean=" + this.aMean) + ", b_mean=" + this.bMean + ", l_std=" + this.lStd + ", a_std=" + this.aStd + ", b_std=" + this.bStd + ")";
	}
}
