// Stand-in for MPAndroidChart 3.x ComponentBase: the enabled flag shared by the chart's parts, which
// are not drawn, so it is taken and left.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
