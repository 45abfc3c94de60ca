// Stand-in for javabuilder and the MATLAB Runtime: a numeric MATLAB array, its values in column order.
package com.mathworks.toolbox.javabuilder;

import java.util.Arrays;

public class MWNumericArray extends MWArray {
    private final int[] fDims;
    private final double[] fValues;

    public MWNumericArray(int[] dims, double[] values) {
        fDims = dims;
        fValues = values;
    }

    public double getDouble() {
        return fValues[0];
    }

    /** The value at a 1-based index, as in MATLAB. */
    public double getDouble(int index) {
        return fValues[index - 1];
    }

    /** The rows of a two-dimensional array. */
    @Override
    public double[][] toArray() {
        int rows = fDims[0];
        double[][] result = new double[rows][fValues.length / Math.max(rows, 1)];
        for (int i = 0; i < fValues.length; i++)
            result[i % rows][i / rows] = fValues[i];
        return result;
    }

    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }
}
