package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

/**
 * A dense rows x columns matrix of floats.
 */
public final class FloatMatrix
{
    private final int rows;
    private final int columns;
    private final float[] values;

    public FloatMatrix(final int rows, final int columns) {
        this.rows = rows;
        this.columns = columns;
        this.values = new float[rows * columns];
    }

    public static final FloatMatrix fromArray(final Float[][] array) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        final int columns = array.length == 0 ? 0 : array[0].length;
        final FloatMatrix result = new FloatMatrix(array.length, columns);
        for (int r = 0; r < array.length; r++) {
            for (int c = 0; c < columns; c++) {
                result.set(r, c, array[r][c]);
            }
        }
        return result;
    }

    public final int getRows() {
        return this.rows;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final float get(final int row, final int column) {
        return this.values[row * this.columns + column];
    }

    public final void set(final int row, final int column, final float value) {
        this.values[row * this.columns + column] = value;
    }

    public final FloatMatrix times(final FloatMatrix other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        if (this.columns != other.rows) {
            throw new IllegalArgumentException("matrix sizes do not match: " + this.rows + "x" + this.columns + " * " + other.rows + "x" + other.columns);
        }
        final FloatMatrix result = new FloatMatrix(this.rows, other.columns);
        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < other.columns; c++) {
                float sum = 0.0f;
                for (int k = 0; k < this.columns; k++) {
                    sum += this.get(r, k) * other.get(k, c);
                }
                result.set(r, c, sum);
            }
        }
        return result;
    }

    public final FloatMatrix times(final float factor) {
        final FloatMatrix result = new FloatMatrix(this.rows, this.columns);
        for (int i = 0; i < this.values.length; i++) {
            result.values[i] = this.values[i] * factor;
        }
        return result;
    }
}
