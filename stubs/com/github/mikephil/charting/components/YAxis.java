// Stand-in for MPAndroidChart 3.x YAxis: the vertical axis settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setPosition(YAxisLabelPosition pos) {
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }
}
