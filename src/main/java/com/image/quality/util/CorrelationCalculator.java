/*
 * Computes the Pearson correlation coefficient of two integer series once, in the constructor, and
 * stores it for getCorrelation. The inputs are copied to doubles, both means are taken, and then
 * the sum of products of deviations is divided by the product of the two deviation norms. The
 * helper methods read the shared fields xs, ys, meanX and meanY, so the means must be set before
 * computeCrossSum and computeNorm run.
 */
package com.image.quality.util;

/**
 * Pearson correlation coefficient of two equally long integer series.
 */
public class CorrelationCalculator {
    private double[] xs;
    private double[] ys;
    private double normProduct;
    private double meanX;
    private double meanY;
    private double crossSum;
    private double correlation;

    /**
     * yList must have at least xList.length entries, or the copy throws
     * ArrayIndexOutOfBoundsException; any extra entries are ignored. Example: x={1,2,3}, y={2,4,6}
     * gives means 2 and 4, crossSum 4, norm sqrt(2)*sqrt(8)=4, correlation 1.
     */
    public CorrelationCalculator(int[] xList, int[] yList) {
        xs = new double[xList.length];
        ys = new double[xList.length];
        for (int i = 0; i < xList.length; i++) {
            xs[i] = xList[i];
            ys[i] = yList[i];
        }

        meanX = mean(xs);
        meanY = mean(ys);
        crossSum = computeCrossSum();
        normProduct = computeNorm();

        // If either series is constant, or both are empty, this is 0/0 and the result is NaN.
        correlation = crossSum/normProduct;
    }

    private double mean(double[] list) {
        double sum = 0.0;
        for (int i = 0; i < list.length; i++) {
            sum += list[i];
        }
        // An empty list gives 0.0/0 here, so the mean is NaN.
        double mean = sum/list.length;
        return mean;
    }

    private double computeNorm() {
        double xSquareSum = 0.0;
        for (int i = 0; i < xs.length; i++) {
            xSquareSum += (xs[i]-meanX) * (xs[i]-meanX);
        }

        double ySquareSum = 0.0;
        for (int i = 0; i < ys.length; i++) {
            ySquareSum += (ys[i]-meanY) * (ys[i]-meanY);
        }

        double norm = Math.sqrt(xSquareSum) * Math.sqrt(ySquareSum);
        return norm;
    }

    private double computeCrossSum() {
        double crossSum = 0.0;
        for (int i = 0; i < xs.length; i++) {
            crossSum = crossSum + (xs[i]-meanX)*(ys[i]-meanY);
        }
        return crossSum;
    }

    public double getCorrelation() {
        return correlation;
    }
}
