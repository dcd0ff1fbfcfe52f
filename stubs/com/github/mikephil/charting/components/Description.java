// Stand-in for MPAndroidChart 3.x Description: the chart's description label, which is not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
