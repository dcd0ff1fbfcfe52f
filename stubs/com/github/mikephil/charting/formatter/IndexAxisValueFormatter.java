// Stand-in for MPAndroidChart 3.x IndexAxisValueFormatter: labels an axis value by taking it as an index
// into a list of labels.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    /**
     * A value outside the list gives an empty label.
     */
    @Override
    public String getFormattedValue(float value) {
        // Fractions round here; MPAndroidChart gives them empty labels.
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
