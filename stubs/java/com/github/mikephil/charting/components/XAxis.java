/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM, TOP_INSIDE }

    public void setPosition(XAxisPosition position) {
    }
}
