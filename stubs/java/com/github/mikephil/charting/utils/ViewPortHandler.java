/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Takes a new zoom and pan matrix for a chart; the stand-in neither zooms nor pans by matrix.
 */
public class ViewPortHandler {

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (invalidate) chart.invalidate();
        return newMatrix;
    }
}
