/*
 * Formats chart point values to one decimal; ChartUtil takes it as the data set's value formatter.
 */
package cn.mivarex.jkom.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/**
 * Writes a trend point's value with one decimal.
 */
public class ValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 70f gives
        // "70.0".
        return String.format(Locale.US, "%.1f", value);
    }
}
