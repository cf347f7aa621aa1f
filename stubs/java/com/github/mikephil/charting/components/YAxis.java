/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
