// Stand-in for MPAndroidChart 3.x Legend: the chart's legend, kept as a setting.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
