// Stand-in for MPAndroidChart 3.x LineDataProvider: the chart as seen by a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
