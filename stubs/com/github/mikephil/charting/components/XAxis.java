// Stand-in for MPAndroidChart 3.x XAxis: the horizontal axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setPosition(XAxisPosition pos) {
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
