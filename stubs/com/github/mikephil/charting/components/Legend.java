// Stand-in for MPAndroidChart 3.x Legend: the chart's legend, which is not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
